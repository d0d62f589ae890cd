package app.organization

import com.google.gson.annotations.SerializedName

/**
 * Flags of the parent organization; formsServiceEnabled is null when the flag is absent.
 */
data class ParentFeatureFlags(
    @SerializedName("forms_service_enabled")
    val formsServiceEnabled: Boolean? = null
)
