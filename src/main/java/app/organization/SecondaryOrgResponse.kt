/*
 * Gson model for one secondary organization, carrying its token, alias, position, nested settings
 * and custom sections; every field is nullable, so each level needs a null check.
 */
package app.organization

import com.google.gson.annotations.SerializedName as c_2

data class SecondaryOrgResponse(
    @c_2("name")
    val name: String? = null,
    @c_2("id")
    val id: Long? = null,
    @c_2("token")
    val token: String? = null,
    @c_2("organization_alias")
    val organizationAlias: String? = null,
    @c_2("position")
    val position: Int? = null,
    @c_2("settings")
    val settings: SettingsResponse? = null,
    @c_2("custom_sections")
    val customSections: List<CustomSectionResponse>? = null
)
