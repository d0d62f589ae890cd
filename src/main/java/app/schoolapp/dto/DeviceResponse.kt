/*
 * Gson shapes for the registration reply; a missing device, id or enabled flag parses as null.
 */
package app.schoolapp.dto

import com.google.gson.annotations.SerializedName

/**
 * The registered device as the school app's backend keeps it.
 */
data class DeviceResponse(
    @SerializedName("device")
    val device: DeviceDto? = null
)

data class DeviceDto(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("enabled")
    val enabled: Boolean? = null
)
