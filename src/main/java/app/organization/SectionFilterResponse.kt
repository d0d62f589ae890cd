package app.organization

import lm.c_2

/**
 * A filter within a custom section, with its position in the list.
 */
data class SectionFilterResponse(
    @c_2("id")
    val id: Long? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("position")
    val position: Int? = null
)
