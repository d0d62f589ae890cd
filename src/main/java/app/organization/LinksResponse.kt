/*
 * Gson model for a custom section's links object, mapping only its forms string.
 */
package app.organization

import com.google.gson.annotations.SerializedName as c_2

data class LinksResponse(
        @c_2("forms")
        val forms: String? = null
)
