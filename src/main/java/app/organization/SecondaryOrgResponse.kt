package app.organization

import com.google.gson.annotations.SerializedName

/**
 * One secondary organization with its token, alias, settings and custom sections; every field is
 * nullable.
 */
data class SecondaryOrgResponse(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("organization_alias")
    val organizationAlias: String? = null,
    @SerializedName("position")
    val position: Int? = null,
    @SerializedName("settings")
    val settings: SettingsResponse? = null,
    @SerializedName("custom_sections")
    val customSections: List<CustomSectionResponse>? = null
)
