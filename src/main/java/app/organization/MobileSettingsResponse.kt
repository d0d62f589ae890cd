package app.organization

import com.google.gson.annotations.SerializedName

/**
 * Defaults differ: home_screen falls back to false, the text fields to empty strings,
 * combined_feed to null.
 */
data class MobileSettingsResponse(
    @SerializedName("home_screen")
    val isHomeScreenEnabled: Boolean? = false,
    @SerializedName("combined_feed")
    val isCombineedFeedEnabled: Boolean? = null,
    @SerializedName("school_app_toggle_name")
    val appToggleName: String? = "",
    @SerializedName("school_app_button_text")
    val appButtonText: String? = ""
)
