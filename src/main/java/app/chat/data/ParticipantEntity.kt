package app.chat.data

/**
 * All fields default to empty strings, including wards, which is stored as one string.
 */
data class ParticipantEntity(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val avatarUrl: String = "",
    val type: String = "",
    val userId: String = "",
    val wards: String = "",
)
