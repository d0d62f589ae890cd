/*
 * Gson model of one notification: message text plus day and month strings.
 */
package app.notifications.model

import com.google.gson.annotations.SerializedName as JsonName

data class NotificationResponse(
    @JsonName("message") val message : String? = null,
    @JsonName("day") val day : String? = null,
    @JsonName("month") val month : String? = null
)
