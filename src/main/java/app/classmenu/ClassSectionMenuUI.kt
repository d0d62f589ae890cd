/*
 * Holds one menu row: label and icon resource ids, badge count and section type.
 */
package app.classmenu

import app.sections.ClassSectionType

data class ClassSectionMenuUI(
    val name: Int = 0,
    val icon: Int = 0,
    val badgeCount: Int = 0,
    val type: ClassSectionType = ClassSectionType.STREAMS
)
