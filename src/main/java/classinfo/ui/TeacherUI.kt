/*
 * Display copy of one teacher; every field is required and non-null.
 */
package classinfo.ui

data class TeacherUI(
    val id: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val avatarUrl: String
)
