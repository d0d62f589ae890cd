/*
 * Exercises submitting an assignment against the stub backend. An assignment is fetched and
 * mapped, and an update body is built from typed text and attachments. That body is saved as a
 * draft, turned in, and turned in a second time. The history view model then reads the entries.
 * api() logs in a student and returns an API that sends that bearer token. Repository calls return
 * flows of states, and each check takes the first state that is not loading. The view model
 * delivers its results through the main looper, so the looper is idled before they are read.
 */
package submitassignment

import android.os.Looper
import app.assignments.MessageAction
import app.assignments.SubmissionStatus
import app.attachments.AttachmentModel
import app.auth.network.AuthApi
import app.core.State
import app.di.repositories.AssignmentsRepository
import app.submission.model.SubmissionHistoryType
import app.submission.remote.SubmitAssignmentApi
import app.submission.remote.SubmitAssignmentRepository
import app.submitassignment.SubmitAssignmentMapper
import com.branelor.auth.provider.repository.models.LoginUserDTO
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import submissions.MessageSubmissionHistoryDTO
import submissions.SubmissionHistoryDTO
import testsupport.StubBackend

/**
 * Submitting an assignment (J35-J37): what a submission sends (the typed text and the ids of the
 * kept attachments), turning in once only, and the history it leaves, newest first.
 */
@RunWith(RobolectricTestRunner::class)
class SubmissionRulesTest {
    @get:Rule
    val backend = StubBackend()

    private val mapper = SubmitAssignmentMapper()

    private fun api(): SubmitAssignmentApi {
        val token = runBlocking {
            backend.api(AuthApi::class.java).login(LoginUserDTO("sam.parker@example.org", "student-pass-1")).body()!!.accessToken!!
        }
        return backend.api(SubmitAssignmentApi::class.java, "", backend.bearer(token))
    }

    @Test
    fun savedWorkIsTurnedInOnceAndLeavesItsHistory() = runBlocking {
        val api = api()
        val repository = SubmitAssignmentRepository(api)
        val assignment = mapper.toAssignment(
            (AssignmentsRepository(api).getAssignment("asg-1").first { it !is State.StateLoading } as State.StateSuccess).data
        )
        assertEquals("Homework 5", assignment.title)
        // A fresh assignment starts as assigned, before any save.
        assertEquals(SubmissionStatus.ASSIGNMENT_SUBMISSION_STATUS_ASSIGNED, assignment.submission.status)

        // An attachment never uploaded (no id) is not sent.
        val body = mapper.toUpdateBody(assignment.submission.id, "My answers",
            listOf(AttachmentModel(id = ""), AttachmentModel(id = "att-9", name = "a.pdf")))
        assertEquals(listOf("att-9"), body.attachmentsIds)
        val saved = repository.saveSubmission(assignment.id, body).first { it !is State.StateLoading }
        // Saving the body answers with the submission in draft status.
        assertEquals(SubmissionStatus.ASSIGNMENT_SUBMISSION_STATUS_DRAFT, mapper.toSubmission((saved as State.StateSuccess).data).status)

        val turnedIn = mapper.toSubmission((repository.turnIn(assignment.id).first { it !is State.StateLoading } as State.StateSuccess).data)
        assertTrue(turnedIn.isTurnedIn)
        assertEquals("My answers", turnedIn.content.content)
        // A second turn-in is refused.
        val again = repository.turnIn(assignment.id).first { it !is State.StateLoading }
        // The backend refuses the repeated turn-in with HTTP 422, carried as the error state's
        // code.
        assertEquals(422, (again as State.StateError).errorCode)

        // The submission id is set before fetchHistory is called.
        val history = SubmissionHistoryViewModel(repository, mapper).apply { submissionId = turnedIn.id }
        history.fetchHistory()
        // Idling the main looper lets the view model's values arrive before events is read.
        shadowOf(Looper.getMainLooper()).idle()
        val entries = history.events.value!!
        // Newest first: the turn-in, then the update left by the earlier save.
        assertEquals(listOf(SubmissionHistoryType.TURNED_IN, SubmissionHistoryType.UPDATED), entries.map { it.historyType })
        assertEquals(MessageAction.TURNED_IN, entries[0].message.action)
        assertEquals("My answers", entries[0].message.content)
        assertTrue(entries[0].message.author.isNotEmpty())
    }

    @Test
    fun unknownSubmissionHistoryIsAnError() = runBlocking {
        val history = SubmissionHistoryViewModel(SubmitAssignmentRepository(api()), mapper).apply { submissionId = "nope" }
        history.fetchHistory()
        shadowOf(Looper.getMainLooper()).idle()
        // For an unknown submission no events arrive, and the error message is set instead.
        assertEquals(null, history.events.value)
        assertTrue(history.errorMessage.value!!.isNotEmpty())
    }

    @Test
    fun historyEntriesMapWithDefaultsForMissingValues() {
        // The history type turned_in, in lower case, still maps to TURNED_IN.
        val entry = mapper.toHistory(SubmissionHistoryDTO(id = "h1", historyType = "turned_in",
            message = MessageSubmissionHistoryDTO(action = "UPDATED", status = "ASSIGNMENT_SUBMISSION_STATUS_RETURNED", feedback = "Good")))
        assertEquals(SubmissionHistoryType.TURNED_IN, entry.historyType)
        assertEquals(MessageAction.UPDATED, entry.message.action)
        assertEquals(SubmissionStatus.ASSIGNMENT_SUBMISSION_STATUS_RETURNED, entry.message.status)
        assertEquals("Good", entry.message.feedback)

        // An unknown history type falls back to SUBMISSION, and the missing action, status and
        // date fall back to PUBLISHED, UNSPECIFIED and an empty string.
        val bare = mapper.toHistory(SubmissionHistoryDTO(historyType = "other"))
        assertEquals(SubmissionHistoryType.SUBMISSION, bare.historyType)
        assertEquals(MessageAction.PUBLISHED, bare.message.action)
        assertEquals(SubmissionStatus.ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED, bare.message.status)
        assertEquals("", bare.createdAt)
    }
}
