package app.wards.dto

import com.google.gson.annotations.SerializedName

/**
 * The signed-in rooms user (`v1/whoami`); every field may be absent.
 */
data class WhoAmIResponse(
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("person_id")
    val personId: String? = null,
    @SerializedName("district_id")
    val districtId: String? = null,
    @SerializedName("client_id")
    val clientId: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
    @SerializedName("entity_type")
    val entityType: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("archived_at")
    val archivedAt: String? = null
)
