/*
 * Turns in the example assignment, opens its submission view, and asks a question that must land
 * as a chat message in a thread seeded for this test. Thread th-sam is inserted before the
 * turn-in, with the student and the teacher as participants, so the question has an existing
 * thread in room-12 to go to. WorkManager is initialized because the assignment worker delivers
 * the question. The main looper is then moved two seconds forward, past the screen's one-second
 * wait, before the store is polled.
 */
package classroom

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.work.Configuration
import androidx.work.WorkManager
import app.sections.ClassSectionType
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.DataStore
import java.time.Duration

/**
 * J36: a turned-in assignment opens its view (the submitted text, the points); a question asked
 * there goes, through the assignment worker, into the student's thread with the class's teacher.
 */
class AskQuestionJobTest : ClassSide() {
    @Test
    fun viewATurnedInAssignmentAndAskAQuestion() {
        signInToClassSide()
        // The app's WorkManager, as its start-up initializer (merged into an APK's manifest) sets it up.
        WorkManager.initialize(activity.applicationContext, Configuration.Builder().build())
        server.store().insert("chat_threads", JsonParser.parseString(
            """{"id": "th-sam", "class_id": "room-12", "client_id": "-1", "title": "Algebra I", "participant_user_ids": ["u-student-1", "u-teacher-1"], "created_at": "2026-12-02T08:00:00Z"}""").asJsonObject)
        turnInHomework("x = 3 for exercise 1")
        openSection(ClassSectionType.CLASSWORK)
        assertTrue(tap("View submission"))
        assertTrue(destination, destination.endsWith("viewAssignmentFragment"))
        // The empty space before / 10 shows the submission has no grade yet.
        assertTrue(screenText().toString(), screenText().containsAll(listOf("x = 3 for exercise 1", "Grade:  / 10")))

        find<View>("question_header")!!.performClick()
        settle()
        find<EditText>("et_question_text")!!.setText("Is exercise 10 required?")
        find<Button>("send_button")!!.performClick()
        settle()
        // The screen waits a second for the thread's channel before it stores the question.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The result of until is not asserted; the assertion on the same query below reports a
        // failure.
        until { server.store().where("chat_messages") { DataStore.same(it, "chat_thread_id", "th-sam") }.isNotEmpty() }

        val sent = server.store().where("chat_messages") { DataStore.same(it, "chat_thread_id", "th-sam") }
        // Exactly one message, so a question stored twice would fail here.
        assertEquals(listOf("Is exercise 10 required?"), sent.map { DataStore.text(it, "content") })
    }
}
