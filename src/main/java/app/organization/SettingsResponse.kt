package app.organization

import com.google.gson.annotations.SerializedName

/**
 * Wrapper for the "mobile" settings object; null when the key is absent.
 */
data class SettingsResponse(
    @SerializedName("mobile")
    val mobileSettings: MobileSettingsResponse? = null
)
