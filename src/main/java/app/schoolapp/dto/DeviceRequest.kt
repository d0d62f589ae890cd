package app.schoolapp.dto

import com.google.gson.annotations.SerializedName

/**
 * Body of a device registration: the push token and the subscriber (school code followed by the
 * user id).
 */
data class DeviceRequest(
    @SerializedName("token") val token: String?,
    @SerializedName("subscriber") val subscriber: String?
)
