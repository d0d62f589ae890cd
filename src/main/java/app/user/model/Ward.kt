/*
 * Holds a ward's user id and first and last name.
 */
package app.user.model

data class Ward(
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = ""
)
