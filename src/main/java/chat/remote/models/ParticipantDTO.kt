/*
 * Chat participant profile with names, email, avatar, type and user id, plus guardians, which nest
 * further ParticipantDTOs, and wards. participantType is read from entityType or participantType
 * and written back as entityType.
 */
package chat.remote.models

import com.google.gson.annotations.SerializedName

data class ParticipantDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("lastName")
    val lastName: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("avatarUrl")
    val avatarUrl: String? = null,
    @SerializedName(value = "entityType", alternate = ["participantType"])
    val participantType: String? = null,
    @SerializedName("userId")
    val userId: String? = null,
    @SerializedName("guardians")
    val guardians: List<ParticipantDTO>? = null,
    @SerializedName("wards")
    val wards: List<WardDTO>? = null,
)
