/*
 * Gson wrapper for the language list, left null when the key is absent.
 */
package app.organization

import com.google.gson.annotations.SerializedName as c_2

data class LanguagesResponse(
    @c_2("languages")
    val languages: List<LanguageResponse>? = null
)
