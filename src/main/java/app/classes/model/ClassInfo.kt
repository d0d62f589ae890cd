package app.classes.model

/**
 * One class of the signed-in user (or of the selected ward). An empty instance stands for "no
 * class selected".
 */
data class ClassInfo(
    val classId: Long = 0,
    val classGkGuid: String = "",
    val classRoomId: String = "",
    val className: String = "",
    val teacherCount: String = "",
    val teachers: List<ClassTeacher> = listOf()
)
