/*
 * Covers the guardian's messages list and the thread repository. The first test reads a thread's
 * row, opens the thread and checks that it is marked read both at the server and in the list. The
 * second starts a new thread by picking a recipient in another class and sending a text. The third
 * builds a MessagesThreadRepository against a MockWebServer that answers with a plain-text error
 * page. It reuses the collaborators of the live thread screen and checks the error state that the
 * repository emits.
 */
package classmessages

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.chat.remote.ChatRemoteApi
import app.chat.thread.MessagesThreadRepository
import app.core.State
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** J43: the class's message threads with their unread counts; opening one; a new message. */
class MessagesListJobTest : MessagesScreens() {

    @Test
    fun theListShowsUnreadThreadsAndOpensOneAsRead() {
        openMessages()
        val thread = row("messages_recycler", "Alan Reed")
        assertEquals("Alan Reed: Sam did well on the last test.", textOf(thread, "last_message"))
        assertEquals("2", textOf(thread, "unread_count"))

        thread.performClick()
        assertTrue(until { "Welcome to Algebra I messages." in screenText() })
        assertTrue("Sam did well on the last test." in screenText())
        // Opening the thread marks it read at the server.
        assertTrue(until { server.store().byId("chat_threads", "th-1").getAsJsonObject("read_by").get("u-guardian-1").asString > "2026-12-09" })

        activity.onBackPressed()
        until { find<View>("messages_recycler") != null }
        // textOf gives null for a view that is not shown, so null means the unread count has been
        // hidden.
        assertEquals(null, textOf(row("messages_recycler", "Alan Reed"), "unread_count"))
    }

    @Test
    fun aNewMessageToATeacherStartsTheirThread() {
        // Picks a class other than the first; the thread it creates is found at the server by
        // class_id room-30.
        openMessages("Biology:102")
        find<View>("send_button")!!.performClick()
        settle()
        find<EditText>("recipient_input")!!.requestFocus()
        assertTrue(until { find<View>("recipients_list") != null })
        row("recipients_list", "Jenna Cole").performClick()
        settle()
        sendText("Can Lily retake the lab?")

        // A lambda, so each call reads the store afresh, since the thread appears only after the
        // send.
        val created = { server.store().first("chat_threads") { it.get("class_id").asString == "room-30" } }
        assertTrue(until { created() != null })
        // Compared as sets, so the order of the participant ids does not matter.
        assertEquals(setOf("u-guardian-1", "u-teacher-2"), created()!!.getAsJsonArray("participant_user_ids").map { it.asString }.toSet())
        assertTrue(until { messages(created()!!.get("id").asString).any { it.get("content").asString == "Can Lily retake the lab?" } })
        assertTrue(until { "Can Lily retake the lab?" in screenText() })
        // The new thread's header names the teacher and their role.
        assertEquals("Jenna Cole", find<TextView>("thread_name_text")?.text.toString())
        assertEquals("Staff", find<TextView>("participant_type_text")?.text.toString())
    }

    @Test
    fun aThreadLookupAnsweredWithAPlainTextErrorGivesTheHttpStatus() {
        openThread("Alan Reed")
        // Takes the mapper, DAO, socket factory and dispatchers of the running thread screen, so
        // only the API differs from the live repository.
        val live = fragment<MessagesThreadFragment>()!!.viewModel.messagesThreadRepository
        val main = activity.mainViewModel
        // A gateway in front of the chat service answers the lookup with a plain-text page.
        val gateway = MockWebServer().apply { enqueue(MockResponse().setResponseCode(502).setBody("Bad Gateway")); start() }
        try {
            val api = Retrofit.Builder().baseUrl(gateway.url("/")).addConverterFactory(GsonConverterFactory.create()).build()
                .create(ChatRemoteApi::class.java)
            val repository = MessagesThreadRepository(api, live.mapper, live.dao, live.webSocketFactory, main.authRepository,
                main.wardViewModel, live.dispatchersProvider, main.authRepository.sharedPreferencesManager)
            // first() takes the first emitted state; the cast throws, failing the test, unless
            // that state is State.StateError.
            val state = runBlocking { repository.findMessageThread("room-12", listOf("u-teacher-1"), "-1").first() } as State.StateError
            // The expected message is Server Error with code 502, not the text of the plain-text
            // body.
            assertEquals("Server Error" to 502, state.message to state.errorCode)
        } finally {
            // Runs even when an assertion fails, so the mock server is always shut down.
            gateway.shutdown()
        }
    }
}
