package classroom

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J41: the class stream opens on the class side with the class's posts; a tab asks its type. */
class StreamJobTest : ClassSide() {
    @Test
    fun streamShowsPostsAndTabsFilter() {
        signInToClassSide()
        settleUntilShown("Homework 5")
        val text = screenText()
        assertTrue(text.toString(), text.containsAll(listOf("Alan Reed", "We will have a quiz on Friday.", "Homework 5")))

        selectTab(1)
        val announcements = screenText()
        assertTrue(announcements.toString(), announcements.contains("We will have a quiz on Friday."))
        assertFalse(announcements.contains("Homework 5"))
    }
}
