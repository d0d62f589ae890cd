/*
 * Checks that messages a teacher sends through the chat API while the guardian is signed in reach
 * three places without a refresh. These are the Messages badge in the section menu, the thread's
 * row in the list, and the open thread. fillThread first makes the thread long enough to fill the
 * screen. The last part leaves the thread and opens it again, to show that new messages still
 * arrive after reopening.
 */
package classmessages

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J47: a teacher's messages arrive while the app is open: the class's badge, the list, the open thread (filling the screen). */
class LiveUpdatesJobTest : MessagesScreens() {

    @Test
    fun aTeachersMessagesArriveWhileTheAppIsOpen() {
        fillThread()
        signInToClassSide("grace.parker@example.org", "parent-pass-1")
        showSectionMenu()
        // Each teacherSends raises the badge by one, so 2 becomes 3 below.
        assertTrue(until { textOf(row("recycler_view", "Messages"), "tv_section_badge") == "2" })

        teacherSends("Quiz moved to Monday.")
        assertTrue(until { textOf(row("recycler_view", "Messages"), "tv_section_badge") == "3" })

        row("recycler_view", "Messages").performClick()
        assertTrue(until { textOf(row("messages_recycler", "Alan Reed"), "last_message") == "Alan Reed: Quiz moved to Monday." })
        assertEquals("3", textOf(row("messages_recycler", "Alan Reed"), "unread_count"))

        row("messages_recycler", "Alan Reed").performClick()
        assertTrue(until { "Quiz moved to Monday." in screenText() })
        teacherSends("Bring a calculator.")
        assertTrue(until { "Bring a calculator." in screenText() })

        // The thread opened again still gets what arrives.
        activity.onBackPressedDispatcher.onBackPressed()
        // Waits for the list to be shown again before its row is looked up and clicked.
        assertTrue(until { find<View>("messages_recycler") != null })
        row("messages_recycler", "Alan Reed").performClick()
        assertTrue(until { "Bring a calculator." in screenText() })
        teacherSends("Practice sheet attached.")
        assertTrue(until { "Practice sheet attached." in screenText() })
    }
}
