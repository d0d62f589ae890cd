/*
 * Checks the classwork list's two tabs, assignments on the first and assessments on the second,
 * each showing only its own kind. It then turns in the homework and goes back, expecting the list
 * to offer View submission for it.
 */
package classroom

import app.sections.ClassSectionType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J34: the classwork list shows the class's assignments, and its second tab the assessments; shown
 * again after a turn-in, it shows the assignment turned in.
 */
class ClassworkListJobTest : ClassSide() {
    @Test
    fun tabsListAssignmentsThenAssessments() {
        signInToClassSide()
        openSection(ClassSectionType.CLASSWORK)
        // The result of until is ignored; the assertions below fail if the text never shows.
        until { "Exercises 1-10 on page 88" in screenText() }
        var text = screenText()
        assertTrue(text.toString(), text.containsAll(listOf("Exercises 1-10 on page 88", "10 points", "Due 12/16/2026 at 11:59 PM")))
        assertFalse(text.contains("Linear equations quiz"))

        selectTab(1)
        until { "Linear equations quiz" in screenText() }
        text = screenText()
        assertTrue(text.toString(), text.containsAll(listOf("Linear equations quiz", "3 questions", "Due 12/18/2026 at 11:59 PM")))
        assertFalse(text.contains("Exercises 1-10 on page 88"))

        // A turn-in confirms with its history; back goes to the list, which shows it turned in.
        turnInHomework("x = 3 for exercise 1")
        // Back from the turn-in confirmation must return to the list.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(destination, destination.endsWith("classworkListFragment"))
        until { "View submission" in screenText() }
        assertTrue(screenText().toString(), screenText().contains("View submission"))
    }
}
