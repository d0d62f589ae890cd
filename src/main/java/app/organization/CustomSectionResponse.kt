/*
 * Gson model for one custom section, nesting its links, filters and feature names; every field is
 * nullable.
 */
package app.organization

import com.google.gson.annotations.SerializedName as c_2

/**
 * firstFilter is typed Any, so Gson fills it with generic maps, lists or primitives, whatever the
 * JSON holds.
 */
data class CustomSectionResponse(
    @c_2("id")
    val id: Long? = null,
    @c_2("name")
    val name: String? = null,
    @c_2("icon")
    val icon: String? = null,
    @c_2("name_underscore")
    val nameUnderscore: String? = null,
    @c_2("links")
    val links: LinksResponse? = null,
    @c_2("first_filter")
    val firstFilter: Any? = null,
    @c_2("section_filters")
    val sectionFilters: List<SectionFilterResponse>? = null,
    @c_2("features")
    val features: List<String>? = null,
    @c_2("position")
    val position: Int? = null
)
