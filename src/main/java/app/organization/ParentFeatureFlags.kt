/*
 * Gson model for parent-organization feature flags, holding only the forms-service switch.
 */
package app.organization

import com.google.gson.annotations.SerializedName as c_2

data class ParentFeatureFlags(
    @c_2("forms_service_enabled")
    val formsServiceEnabled: Boolean? = null
)
