/*
 * Holds a user's profile and record fields as strings, each defaulting to an empty string so any
 * may be omitted.
 */
package app.user.model

data class RoomsUser(
    val userId: String = "",
    val personId: String = "",
    val districtId: String = "",
    val clientId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val avatarUrl: String = "",
    val entityType: String = "",
    val updatedAt: String = "",
    val archivedAt: String = ""
)
