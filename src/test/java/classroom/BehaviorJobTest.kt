/*
 * Opens the behavior section as the student and checks the first tab's points and rewards, then
 * the second tab's log of positive and negative incentives, waiting for a known text before
 * reading each tab.
 */
package classroom

import app.sections.ClassSectionType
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
        assertTrue(text.toString(), text.containsAll(listOf("Sam Parker", "3", "Homework pass", "5 points")))

        selectTab(1)
        until { "Late homework" in screenText() }
        val log = screenText()
        assertTrue(log.toString(), log.containsAll(listOf("Late homework", "-1 points", "Helping others", "+2 points")))
    }
}
