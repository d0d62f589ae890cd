/*
 * Holds a participant's profile, contact and role strings, each defaulting to empty and exposed to
 * Java as public fields.
 */
package app.chat.data

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for this
 * class.
 */
data class ParticipantEntity(
    @JvmField
    val id: String = "",
    @JvmField
    val firstName: String = "",
    @JvmField
    val lastName: String = "",
    @JvmField
    val email: String = "",
    @JvmField
    val avatarUrl: String = "",
    @JvmField
    val type: String = "",
    @JvmField
    val userId: String = "",
    @JvmField
    val wards: String = "",
)
