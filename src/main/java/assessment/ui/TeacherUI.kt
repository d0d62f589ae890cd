/*
 * Identifies a reviewer by id, with a display name and an avatar URL.
 */
package assessment.ui

data class TeacherUI(val id: String, val fullName: String, val avatarUrl: String)
