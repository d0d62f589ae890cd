package classroom

import app.sections.ClassSectionType
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J37: a turned-in assignment's view opens the submission's history: the due date and each
 * version, newest first, with who made it and its text.
 */
class SubmissionHistoryJobTest : ClassSide() {
    @Test
    fun historyListsTheSubmissionsVersions() {
        signInToClassSide()
        turnInHomework("x = 3 for exercise 1")
        openSection(ClassSectionType.CLASSWORK)
        assertTrue(tap("View submission"))
        assertTrue(tap("Submission history"))
        assertTrue(destination, destination.endsWith("submissionHistoryFragment"))
        val text = screenText()
        assertTrue(text.toString(), text.contains("Due 12/16/2026 at 11:59 PM"))
        val turnedIn = text.indexOf("Turned in by Sam Parker")
        val updated = text.indexOf("Updated by Sam Parker")
        assertTrue(text.toString(), turnedIn >= 0 && updated > turnedIn)
        assertTrue(text.toString(), text.count { it == "x = 3 for exercise 1" } == 2)
    }
}
