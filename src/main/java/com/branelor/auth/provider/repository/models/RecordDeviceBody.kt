package com.branelor.auth.provider.repository.models

import com.google.gson.annotations.SerializedName

/**
 * Push registration of this device for a user (`api/v1/users/{user_id}/record_device`).
 */
data class RecordDeviceBody(
    @SerializedName("device_token")
    val deviceToken: String,
    @SerializedName("platform")
    val platform: String = "android",
    @SerializedName("app_version")
    val appVersion: Int
)
