/*
 * Gson model for one language entry: a language string and its code.
 */
package app.organization

import com.google.gson.annotations.SerializedName as c_2

data class LanguageResponse(
    @c_2("language")
    val language: String? = null,
    @c_2("code")
    val code: String? = null
)
