/*
 * The defaults make an empty model; ClassInfoUseCase fills it from the DTOs, falling back to the
 * selected class id and name.
 */
package classinfo.data

/**
 * A class as the class info screen shows it: its id, name, description text and teachers.
 */
data class ClassModel(
    val id: String = "",
    val className: String = "",
    val content: String = "",
    val teachers: List<Teacher> = emptyList()
) {
    /**
     * Every field is non-null; null DTO values arrive as empty strings.
     */
    data class Teacher(
        val id: String,
        val firstName: String,
        val lastName: String,
        val email: String,
        val avatarUrl: String
    )
}
