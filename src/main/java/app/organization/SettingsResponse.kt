/*
 * Gson wrapper for organization settings, holding just the mobile block.
 */
package app.organization

import com.google.gson.annotations.SerializedName as c_2

data class SettingsResponse(
    @c_2("mobile")
    val mobileSettings: MobileSettingsResponse? = null
)
