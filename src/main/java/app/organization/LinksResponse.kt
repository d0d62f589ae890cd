package app.organization

import lm.c_2

/**
 * Link targets for a section; forms holds the "forms" link string.
 */
data class LinksResponse(
        @c_2("forms")
        val forms: String? = null
)
