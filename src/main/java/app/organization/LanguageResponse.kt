package app.organization

import com.google.gson.annotations.SerializedName

/**
 * A language entry pairing a display name with its code.
 */
data class LanguageResponse(
    @SerializedName("language")
    val language: String? = null,
    @SerializedName("code")
    val code: String? = null
)
