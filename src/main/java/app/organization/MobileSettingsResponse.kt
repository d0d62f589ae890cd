/*
 * Gson model of mobile settings; a missing home_screen key reads as false, but a missing
 * combined_feed key stays null.
 */
package app.organization

import com.google.gson.annotations.SerializedName as c_2

data class MobileSettingsResponse(
    @c_2("home_screen")
    val isHomeScreenEnabled: Boolean? = false,
    @c_2("combined_feed")
    val isCombineedFeedEnabled: Boolean? = null,
    @c_2("school_app_toggle_name")
    val appToggleName: String? = "",
    @c_2("school_app_button_text")
    val appButtonText: String? = ""
)
