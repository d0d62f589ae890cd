package app.organization

import com.google.gson.annotations.SerializedName

/**
 * Top-level response listing secondary organizations alongside the parent's feature flags.
 */
data class SecondaryOrgsResponse(
    @SerializedName("secondary_organizations")
    val secondaryOrganizations: List<SecondaryOrgResponse>? = null,
    @SerializedName("parent_organization_feature_flags")
    val parentOrganizationFeatureFlags: ParentFeatureFlags? = null
)
