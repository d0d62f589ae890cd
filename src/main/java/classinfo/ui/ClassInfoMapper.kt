/*
 * Builds the class-info UI state from a ClassModel, copying name and content and turning each
 * teacher into a TeacherUI, keeping list order.
 */
package classinfo.ui

import classinfo.data.ClassModel

object ClassInfoMapper {
    @JvmStatic
    fun toClassInfoUI(model: ClassModel): ClassInfoUI {
        val content = model.content
        val className = model.className
        val teachers = model.teachers.map { teacher ->
            TeacherUI(teacher.id, teacher.firstName, teacher.lastName, teacher.email, teacher.avatarUrl)
        }
        return ClassInfoUI(teachers, content, className)
    }
}
