package app.schoolapp.dto

import com.google.gson.annotations.SerializedName

/**
 * A push token to register; subscriber is the school code followed by the user id.
 */
data class DeviceRequest(
    @SerializedName("token")
    val token: String?,
    @SerializedName("subscriber")
    val subscriber: String?
)
