package app.organization

import com.google.gson.annotations.SerializedName

/**
 * One custom section of an organization. Every field defaults to null, so absent JSON keys leave
 * it null; firstFilter is untyped Any.
 */
data class CustomSectionResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("name_underscore")
    val nameUnderscore: String? = null,
    @SerializedName("links")
    val links: LinksResponse? = null,
    @SerializedName("first_filter")
    val firstFilter: Any? = null,
    @SerializedName("section_filters")
    val sectionFilters: List<SectionFilterResponse>? = null,
    @SerializedName("features")
    val features: List<String>? = null,
    @SerializedName("position")
    val position: Int? = null
)
