/*
 * Converts a teacher into its UI model, joining the first and last names with one space.
 */
package app.rooms.gradedview

import assessment.ui.TeacherUI as TeacherUi
import domain.Teacher

object PersonMapper {

    fun toUiModel(teacher: Teacher) = TeacherUi(
        id = teacher.id,
        fullName = "${teacher.firstName} ${teacher.lastName}",
        avatarUrl = teacher.avatarUrl
    )
}
