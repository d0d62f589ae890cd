/*
 * Top-level Gson model: the secondary organization list plus the parent organization's feature
 * flags, each nullable.
 */
package app.organization

import com.google.gson.annotations.SerializedName as c_2

data class SecondaryOrgsResponse(
    @c_2("secondary_organizations")
    val secondaryOrganizations: List<SecondaryOrgResponse>? = null,
    @c_2("parent_organization_feature_flags")
    val parentOrganizationFeatureFlags: ParentFeatureFlags? = null
)
