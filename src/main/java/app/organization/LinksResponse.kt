package app.organization

import com.google.gson.annotations.SerializedName

/**
 * Link targets for a section; forms holds the "forms" link string.
 */
data class LinksResponse(
        @SerializedName("forms")
        val forms: String? = null
)
