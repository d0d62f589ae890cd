package classroom

import android.widget.Button
import android.widget.EditText
import app.sections.ClassSectionType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.DataStore

/**
 * J35: an assignment opened from the classwork list gets a typed response and is turned in; the
 * server keeps the response and the screen confirms it.
 */
class SubmitAssignmentJobTest : ClassSide() {
    @Test
    fun writeAResponseAndTurnItIn() {
        signInToClassSide()
        openSection(ClassSectionType.CLASSWORK)
        assertTrue(tap("Submit"))
        assertTrue(destination, destination.endsWith("submitAssignmentFragment"))
        find<EditText>("response_input")!!.setText("x = 3 for exercise 1")
        settle()
        find<Button>("stae_submit_button")!!.performClick()
        settle()

        val submission = server.store().first("submissions") { DataStore.same(it, "assignment_id", "asg-1") }
        assertEquals("turned_in", DataStore.text(submission, "status"))
        assertEquals("x = 3 for exercise 1", DataStore.text(submission, "content"))
        assertTrue(screenText().toString(), screenText().contains("Assignment turned in"))
    }
}
