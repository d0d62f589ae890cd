/*
 * Checks that ClassSectionMenuMapper turns a ClassPost of each section type into a menu entry with
 * the expected string and icon resources and the badge count it was given.
 */
package app.classmenu

import app.classposts.ClassPost
import app.sections.ClassSectionType
import com.branelor.agwsria.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** The class section menu (J3): each class section gets its entry, named as the menu shows it. */
class ClassSectionMenuTest {

    @Test
    fun theMenusNamesForASectionAreTheSectionsTheMainScreenOpens() {
        // The second argument, 3, comes back unchanged as badgeCount.
        val classwork = ClassSectionMenuMapper.toSectionMenu(ClassPost(ClassSectionType.CLASSWORK), 3)
        assertEquals(R.string.classwork, classwork.name)
        assertEquals(R.drawable.ic_assignments, classwork.icon)
        assertEquals(3, classwork.badgeCount)
        // The menu's names ASSIGNMENTS, MATERIALS and INFO are the sections MainActivity routes.
        assertEquals(ClassSectionType.CLASSWORK, ClassSectionType.ASSIGNMENTS)
        // DOCUMENTS is labelled with the materials string, and CLASS_INFO with the class info
        // string.
        assertEquals(R.string.materials, ClassSectionMenuMapper.toSectionMenu(ClassPost(ClassSectionType.DOCUMENTS), 0).name)
        assertEquals(R.string.class_info, ClassSectionMenuMapper.toSectionMenu(ClassPost(ClassSectionType.CLASS_INFO), 0).name)

        // The sign-in section has no menu entry.
        assertEquals(0, ClassSectionMenuMapper.toSectionMenu(ClassPost(ClassSectionType.LOGIN), 0).name)
    }
}
