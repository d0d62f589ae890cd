package assessment.ui

/**
 * Used as the reviewer of each question result.
 */
data class TeacherUI(val id: String, val name: String, val avatarUrl: String)
