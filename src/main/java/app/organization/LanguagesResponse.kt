package app.organization

import lm.c_2

/**
 * Wrapper for the "languages" array; null when the key is absent.
 */
data class LanguagesResponse(
    @c_2("languages")
    val languages: List<LanguageResponse>? = null
)
