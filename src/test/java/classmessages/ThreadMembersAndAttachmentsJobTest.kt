/*
 * One test over a thread lengthened with 40 extra messages. It checks that scrolling up pages in
 * older messages, and that after scrolling back down only the attachment's own recycled row shows
 * the file. It then opens the members screen and the attachments list, saves an attachment through
 * a create-document picker, and opens it in the web view. The picker is answered through
 * Robolectric's activity shadow with a temporary file's URI, and the download is confirmed by
 * reading that file.
 */
package classmessages

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.agwsria.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.File
import org.junit.Test

/** J44 and J46: a long thread's older pages load as it is scrolled up, and its rows show only their own attachments, a file by its name; a thread's members; the thread's attachments, one saved to a file and opened in the viewer. */
class ThreadMembersAndAttachmentsJobTest : MessagesScreens() {

    @Test
    fun membersAndAttachmentsOfAThread() {
        fillThread(40)
        openThread("Alan Reed")
        // Scrolled up a long thread and back, its rows are recycled: only the message that has an attachment shows one.
        val list = find<RecyclerView>("messages_list")!!
        // Scrolled up, the thread's older pages load until its first message shows.
        assertTrue(until { list.scrollBy(0, -3000); rows(list).any { "Earlier note 0." in it } })
        // At the top, no recycled row may carry the attachment's file name.
        assertTrue(rows(list).none { "course-outline.txt" in it })
        // Steps back down 300 px at a time until the list cannot scroll further.
        while (list.canScrollVertically(1)) list.scrollBy(0, 300)
        settle()
        // Exactly one row shows the file name, and its texts are just the welcome message and the
        // file name.
        assertEquals(listOf(listOf("Welcome to Algebra I messages.", "course-outline.txt")), rows(list).filter { "course-outline.txt" in it })
        // The file's card shows its name on one line.
        val name = row("messages_list", "course-outline.txt").findViewById<TextView>(R.id.name_text)
        // A width above zero shows that the name was laid out, which is what makes the line count
        // meaningful.
        assertTrue(name.width > 0 && name.lineCount == 1)
        find<View>("thread_name_text")!!.performClick()
        assertTrue(until { find<View>("members_list") != null })
        assertTrue(until { screenText(find("members_list")!!).any { "Alan Reed" in it } })

        activity.onBackPressed()
        assertTrue(until { find<View>("messages_list") != null })
        // Fires the toolbar's attachments item as if it had been tapped.
        fragment<MessagesThreadFragment>()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.attachments_menu, 0)
        assertTrue(until { "course-outline.txt" in screenText() })

        // Saving: the user picks where (a document to create), then the file is downloaded there.
        row("attachments_list", "course-outline.txt").findViewById<View>(R.id.attachment_download_button).performClick()
        settle()
        // The save button starts an activity for result; the shadow records it, so its intent can
        // be checked and then answered.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        val saved = File.createTempFile("saved", ".txt")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(saved)))
        assertTrue(until { saved.readText() == "Algebra I course outline\n" })

        row("attachments_list", "course-outline.txt").performClick()
        assertTrue(until { find<View>("web_view") != null })
    }
}
