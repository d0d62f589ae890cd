package classmessages

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.agwsria.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** J46: a thread's members; the thread's attachments, one opened in the viewer. */
class ThreadMembersAndAttachmentsJobTest : MessagesScreens() {

    @Test
    fun membersAndAttachmentsOfAThread() {
        openThread("Alan Reed")
        find<View>("thread_name_text")!!.performClick()
        assertTrue(until { find<View>("members_list") != null })
        assertTrue(until { screenText(find("members_list")!!).any { "Alan Reed" in it } })

        activity.onBackPressed()
        assertTrue(until { find<View>("messages_list") != null })
        fragment<MessagesThreadFragment>()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.attachments_menu, 0)
        assertTrue(until { "course-outline.txt" in screenText() })

        row("attachments_list", "course-outline.txt").performClick()
        assertTrue(until { find<View>("web_view") != null })
    }
}
