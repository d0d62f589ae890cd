/*
 * Walks one thread through translation, sending, and the failed-send options, checking both the
 * screen and the stub server's stored messages. A send is made to fail by renaming thread th-1 on
 * the server for the length of one send. The message's status icon then opens the failed-message
 * sheet, whose retry or delete option is tapped. WorkManager is started before any sending, so a
 * retried message can be sent by the thread's worker.
 */
package classmessages

import android.view.View
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import app.rooms.messages.MessageFailedSheet
import com.branelor.agwsria.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

/** J44: a thread (filling the screen) read, translated and answered; a message that fails to send is retried or deleted. */
class MessageThreadJobTest : MessagesScreens() {

    /**
     * True once the server stores a message in th-1 whose content equals text exactly.
     */
    private fun sent(text: String) = messages("th-1").any { it.get("content").asString == text }

    /** Sends [text] while the server knows no thread th-1, so the send fails, and opens its options. */
    private fun failToSend(text: String): MessageFailedSheet {
        val thread = server.store().byId("chat_threads", "th-1")
        // Renaming the stored thread makes sends to th-1 fail; the id is put back once the failure
        // text shows, so that a retry can succeed.
        thread.addProperty("id", "th-1-away")
        sendText(text)
        assertTrue(until { "The message could not be sent" in screenText() })
        thread.addProperty("id", "th-1")
        row("messages_list", text).findViewById<View>(R.id.status_message).performClick()
        settle()
        return fragment<MessageFailedSheet>()!!
    }

    @Test
    fun aThreadIsAnsweredAndAFailedMessageRetriedOrDeleted() {
        fillThread()
        openThread("Alan Reed")
        startWorkManager()
        assertTrue("Sam did well on the last test." in screenText())

        // Translate, in the device's language, and back to the original.
        val language = Locale.getDefault()
        // Translation follows the default locale at the time of the tap, so Spanish is set only
        // for that tap. The old locale is restored right after, before the same option is read
        // again as Show original.
        Locale.setDefault(Locale("es"))
        options("Sam did well on the last test.").requireView().findViewById<View>(R.id.translate_option).performClick()
        assertTrue(until { "Sam sacó buena nota en el último examen." in screenText() })
        Locale.setDefault(language)
        val original = options("Sam sacó buena nota en el último examen.").requireView().findViewById<TextView>(R.id.translate_option)
        assertEquals("Show original", original.text.toString())
        original.performClick()
        assertTrue(until { "Sam did well on the last test." in screenText() })

        sendText("Thanks, see you Friday.")
        assertTrue(until { sent("Thanks, see you Friday.") })
        assertTrue(until { "Thanks, see you Friday." in screenText() })

        // Retry must end with the message stored at the server and, below, a WorkManager job in
        // SUCCEEDED.
        failToSend("Is the test on Monday?").requireView().findViewById<View>(R.id.retry_option).performClick()
        assertTrue(until { sent("Is the test on Monday?") })
        // Sent again by the thread's worker.
        assertTrue(until { WorkManager.getInstance(activity).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.SUCCEEDED)).get().isNotEmpty() })
        assertTrue(until { "The message could not be sent" !in screenText() })

        // Delete must remove the message from the screen, and it must never reach the server.
        failToSend("Never mind.").requireView().findViewById<View>(R.id.delete_option).performClick()
        assertTrue(until { "Never mind." !in screenText() })
        assertFalse(sent("Never mind."))
    }
}
