/*
 * Class info ready for display; all defaults are empty, so ClassInfoUI() is a blank state.
 */
package classinfo.ui

data class ClassInfoUI(
    val teacherList: List<TeacherUI> = emptyList(),
    val content: String = "",
    val className: String = ""
)
