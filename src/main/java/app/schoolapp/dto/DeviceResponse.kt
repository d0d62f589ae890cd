package app.schoolapp.dto

import com.google.gson.annotations.SerializedName

/**
 * Answer of a device registration: the device record the backend keeps.
 */
data class DeviceResponse(
    @SerializedName("device") val device: RegisteredDeviceDto?
)

data class RegisteredDeviceDto(
    @SerializedName("id") val id: Long?,
    @SerializedName("enabled") val enabled: Boolean?
)
