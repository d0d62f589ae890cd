/*
 * Opens class info through the section menu's hand-off, waits for the teacher's email to show,
 * then checks the navigation destination, the class description and the teacher.
 */
package classroom

import app.sections.ClassSectionType
import org.junit.Assert.assertTrue
import org.junit.Test

/** J40: class info shows the selected class's description and its teachers. */
class ClassInfoJobTest : ClassSide() {
    @Test
    fun classInfoShowsTheClassAndItsTeachers() {
        signInToClassSide()
        openSection(ClassSectionType.CLASS_INFO)
        until { "alan.reed@example.org" in screenText() }
        val text = screenText()
        assertTrue(destination, destination.endsWith("classInfoFragment"))
        assertTrue(text.toString(), text.containsAll(listOf("Linear equations, functions and graphs.", "Alan Reed", "alan.reed@example.org")))
    }
}
