package classmessages

import android.view.View
import app.rooms.messages.MessageFailedSheet
import com.branelor.agwsria.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J44: a thread read and answered; a message that fails to send is retried or deleted. */
class MessageThreadJobTest : MessagesScreens() {

    private fun sent(text: String) = messages("th-1").any { it.get("content").asString == text }

    /** Sends [text] while the server knows no thread th-1, so the send fails, and opens its options. */
    private fun failToSend(text: String): MessageFailedSheet {
        val thread = server.store().byId("chat_threads", "th-1")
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
        openThread("Alan Reed")
        assertTrue("Sam did well on the last test." in screenText())

        sendText("Thanks, see you Friday.")
        assertTrue(until { sent("Thanks, see you Friday.") })
        assertTrue(until { "Thanks, see you Friday." in screenText() })

        failToSend("Is the test on Monday?").requireView().findViewById<View>(R.id.retry_option).performClick()
        assertTrue(until { sent("Is the test on Monday?") })
        assertTrue(until { "The message could not be sent" !in screenText() })

        failToSend("Never mind.").requireView().findViewById<View>(R.id.delete_option).performClick()
        assertTrue(until { "Never mind." !in screenText() })
        assertFalse(sent("Never mind."))
    }
}
