/*
 * Turns in the homework and checks the history screen that confirms it: the due date, then the
 * Turned in version above the Updated one, both with the response text, and Back landing on the
 * classwork list.
 */
package classroom

import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J37: turning in an assignment opens the submission's history: the due date and each version,
 * newest first, with who made it and its text; back returns to the classwork list.
 */
class SubmissionHistoryJobTest : ClassSide() {
    @Test
    fun historyListsTheSubmissionsVersions() {
        signInToClassSide()
        turnInHomework("x = 3 for exercise 1")
        // Turning in confirms with the history, over the classwork list.
        assertTrue(destination, destination.endsWith("submissionHistoryFragment"))
        val text = screenText()
        assertTrue(text.toString(), text.contains("Due 12/16/2026 at 11:59 PM"))
        val turnedIn = text.indexOf("Turned in by Sam Parker")
        val updated = text.indexOf("Updated by Sam Parker")
        // indexOf gives -1 for a missing line, so the >= 0 check keeps a missing Turned in entry
        // from passing; the Updated entry must come after it on screen.
        assertTrue(text.toString(), turnedIn >= 0 && updated > turnedIn)
        // Both versions carry the same response, so the text appears exactly twice.
        assertTrue(text.toString(), text.count { it == "x = 3 for exercise 1" } == 2)
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(destination, destination.endsWith("classworkListFragment"))
    }
}
