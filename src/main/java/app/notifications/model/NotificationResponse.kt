package app.notifications.model

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null when absent from the JSON.
 */
data class NotificationResponse(
    @SerializedName("message") val message : String? = null,
    @SerializedName("day") val day : String? = null,
    @SerializedName("month") val month : String? = null
)
