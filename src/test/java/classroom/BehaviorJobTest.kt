/*
 * Drives the class side's behavior section in two tests. The first reads the points, rewards and
 * log tab. The second removes the student from room-12's stored student_ids so his overview and
 * notes loads fail, then checks that both tabs reach their empty text with no loading view left.
 * It puts the id back in a finally block.
 */
package classroom

import android.view.View
import app.sections.ClassSectionType
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J42: behavior shows the student's points and the class's rewards; the log tab lists incentives. */
class BehaviorJobTest : ClassSide() {
    @Test
    fun behaviorShowsPointsRewardsAndLog() {
        signInToClassSide()
        openSection(ClassSectionType.BEHAVIOR)
        until { "Homework pass" in screenText() }
        val text = screenText()
        // containsAll ignores the order of the screen's texts, and the message prints the whole
        // list so a failure shows what did appear.
        assertTrue(text.toString(), text.containsAll(listOf("Sam Parker", "3", "Homework pass", "5 points")))

        selectTab(1)
        until { "Late homework" in screenText() }
        val log = screenText()
        assertTrue(log.toString(), log.containsAll(listOf("Late homework", "-1 points", "Helping others", "+2 points")))
    }

    @Test
    fun failedLoadsEndTheLoadingOfTheOverviewAndNotes() {
        signInToClassSide("grace.parker@example.org", "parent-pass-1")
        // Sam is no longer in Algebra I, so his overview and notes answer 404.
        val students = server.store().byField("classes", "room_id", "room-12").getAsJsonArray("student_ids")
        // JsonArray.remove matches by equals, so a new JsonPrimitive with the same string removes
        // the stored id.
        students.remove(JsonPrimitive("u-student-1"))
        try {
            openSection(ClassSectionType.BEHAVIOR)
            until { "No rewards yet" in screenText() }
            // The "null" check keeps a failed load's missing values from showing up as literal
            // text.
            assertTrue(screenText().toString(), "No rewards yet" in screenText() && "null" !in screenText())
            // A lookup that returns nothing means the loading view has left the hierarchy, so the
            // failed load ended the loading state.
            assertFalse(find<View>("loading_view") != null)

            selectTab(1)
            until { "No notes yet" in screenText() }
            assertTrue(screenText().toString(), "No notes yet" in screenText())
            assertFalse(find<View>("loading_view") != null)
        } finally {
            // The id goes back in finally so later tests find Sam in room-12 even when an
            // assertion above fails.
            students.add("u-student-1")
        }
    }
}
