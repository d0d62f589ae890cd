package app.organization

import com.google.gson.annotations.SerializedName

/**
 * Wrapper for the "languages" array; null when the key is absent.
 */
data class LanguagesResponse(
    @SerializedName("languages")
    val languages: List<LanguageResponse>? = null
)
