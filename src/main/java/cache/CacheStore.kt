/*
 * Stateless mapping: toMenuItems passes every class to toMenuItem and compares its id with the
 * selected one. Rows keep the input's order and count, and every class with that id is marked.
 */
package cache

import app.classes.model.ClassInfo
import app.model.ClassItem

/**
 * The classes menu's mapper: turns the signed-in user's (or the selected ward's) classes into the
 * menu's rows. A row's [ClassItem.subtitle] names the class's teachers, [ClassItem.token] is the
 * class's room id and [ClassItem.selected] marks the class being shown.
 */
class CacheStore {

    fun toMenuItems(classes: List<ClassInfo>, selectedClassId: Long): List<ClassItem> =
        classes.map { toMenuItem(it, it.classId == selectedClassId) }

    /**
     * Each teacher becomes prefix, first name and last name joined by single spaces, with blank
     * parts dropped, and teachers are joined by ", ". Prefix "Dr", first "A" and last "B" give "Dr
     * A B"; a blank prefix gives "A B". A class with no teachers gets an empty subtitle.
     */
    fun toMenuItem(classInfo: ClassInfo, selected: Boolean): ClassItem =
        ClassItem(
            id = classInfo.classId,
            name = classInfo.className,
            subtitle = classInfo.teachers.joinToString(", ") { teacher ->
                listOf(teacher.staffPrefix, teacher.staffFirstName, teacher.staffLastName)
                    .filter { it.isNotBlank() }
                    .joinToString(" ")
            },
            selected = selected,
            token = classInfo.classRoomId
        )
}
