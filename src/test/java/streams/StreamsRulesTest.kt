package streams

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.attachments.AttachmentsUIDataMapper
import app.auth.mapper.AuthTokenMapper
import app.auth.network.AuthApi
import app.auth.network.AuthRepository
import app.auth.network.AuthTokenInterceptor
import app.classes.model.ClassInfo
import app.classes.remote.ClassesApi
import app.classes.remote.ClassesRepository
import app.core.EncryptedPrefs
import app.core.FeatureFlagClient
import app.core.State
import app.network.interceptors.ClassPathInterceptor
import app.posts.paging.StreamsDataSource
import app.provider.sections.ClassesMapper
import app.stream.ui.AssignmentItem
import app.stream.ui.AttachmentMapper
import app.stream.ui.PostFilter
import app.streams.network.AssessmentSubmissionDto
import app.streams.network.AssessmentSubmissionState
import app.streams.network.AssignmentSubmissionDto
import app.streams.network.AssignmentSubmissionState
import app.streams.network.StreamAuthor
import app.streams.network.StreamContent
import app.streams.network.StreamItem
import app.streams.network.StreamResponse
import app.streams.network.StreamType
import app.streams.network.StreamsApi
import com.branelor.auth.provider.repository.models.LoginUserDTO
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import streams.data.StreamsRepository
import testsupport.FakeAndroidKeyStore
import testsupport.StubBackend

/**
 * The class stream (J41): pages of a class's posts by token (blank: the first page, "" next key:
 * the last), the tabs' filters, the mapping of each post type to its row and the translation of
 * a post.
 */
@RunWith(RobolectricTestRunner::class)
class StreamsRulesTest {
    @get:Rule
    val backend = StubBackend()

    private val application: Application = ApplicationProvider.getApplicationContext()
    private val mapper = AttachmentMapper(AttachmentsUIDataMapper())

    private fun repository(): StreamsRepository {
        val prefs = FakeAndroidKeyStore.install().let { EncryptedPrefs(application) }
        val token = runBlocking {
            backend.api(AuthApi::class.java).login(LoginUserDTO("sam.parker@example.org", "student-pass-1")).body()!!.accessToken!!
        }
        val tokens = AuthTokenInterceptor()
        val classPath = ClassPathInterceptor()
        val auth = AuthRepository(7, backend.api(AuthApi::class.java, "", tokens), AuthTokenMapper(), tokens, prefs)
        val classes = ClassesRepository(auth, classPath, backend.api(ClassesApi::class.java, "", tokens, classPath),
            ClassesMapper(), FeatureFlagClient(application))
        classes.setClasses(listOf(ClassInfo(classRoomId = "room-12", className = "Algebra I:101")))
        return StreamsRepository(backend.api(StreamsApi::class.java, "", backend.bearer(token)), classes)
    }

    private fun page(source: StreamsDataSource, size: Int, token: String): StreamResponse = runBlocking {
        val state = source.fetchPage(size, token).last()
        assertTrue("page load failed: $state", state is State.Success)
        state.data
    }

    @Test
    fun postsArePagedByTokenUntilAnEmptyNextKey() {
        val source = StreamsDataSource(repository(), mapper, PostFilter.ALL_POSTS)

        val first = page(source, 1, "")
        assertEquals(listOf("st-1"), first.items!!.map { it.streamId })
        assertEquals("1", source.getItemKey(first))
        val second = page(source, 1, source.getItemKey(first))
        assertEquals(listOf("st-2"), second.items!!.map { it.streamId })
        // The draft is never published, so the second page is the last.
        assertEquals("", source.getItemKey(second))
    }

    @Test
    fun theTabsAskForPublishedPostsOrAnnouncementsOnly() {
        val repository = repository()
        val all = StreamsDataSource(repository, mapper, PostFilter.ALL_POSTS)
        val announcements = StreamsDataSource(repository, mapper, PostFilter.ANNOUNCEMENTS)

        val rows = all.mapToItems(page(all, 20, ""))
        assertEquals(listOf(2, 3), rows.map { it.kind })
        val announcement = rows[0] as AssignmentItem.Announcement
        assertEquals("Alan Reed", announcement.author.name)
        assertEquals("We will have a quiz on Friday.", announcement.content)
        val assignment = rows[1] as AssignmentItem.Assignment
        assertEquals("Homework 5", assignment.title)
        // Submitted assignments show status 2.
        assertEquals(2, assignment.submission.status)
        assertEquals(listOf("st-1"), page(announcements, 20, "").items!!.map { it.streamId })
    }

    @Test
    fun aPostIsTranslatedIntoTheDeviceLanguage() = runBlocking {
        java.util.Locale.setDefault(java.util.Locale("es"))
        try {
            val translation = repository().translatePost("st-1", "STREAM_TYPE_ANNOUNCEMENT").last()
            assertEquals("Tendremos un examen el viernes.", (translation as State.Success).data!!.footer)
            val missing = repository().translatePost("st-2", "STREAM_TYPE_ASSIGNMENT").last()
            assertEquals(404, (missing as State.Error).errorCode)
        } finally {
            java.util.Locale.setDefault(java.util.Locale.US)
        }
    }

    @Test
    fun statusesAndOverdueFollowTheSubmission() {
        val source = StreamsDataSource(repository(), mapper, PostFilter.ALL_POSTS)
        val past = "2020-01-01T10:00:00.000000Z"
        fun item(id: String, type: StreamType, content: StreamContent) = StreamItem(id, StreamAuthor("Alan", "Reed"), type, content)
        val rows = source.mapToItems(StreamResponse(listOf(
            item("a", StreamType.ASSIGNMENT, StreamContent.Assignment(dueOn = past,
                submission = AssignmentSubmissionDto(graded = true, status = AssignmentSubmissionState.ASSIGNMENT_SUBMISSION_STATUS_GRADED))),
            item("b", StreamType.ASSIGNMENT, StreamContent.Assignment(dueOn = past,
                submission = AssignmentSubmissionDto(status = AssignmentSubmissionState.ASSIGNMENT_SUBMISSION_STATUS_RETURNED))),
            item("c", StreamType.ASSESSMENT, StreamContent.Assessment(dueDate = past,
                submission = AssessmentSubmissionDto(state = AssessmentSubmissionState.ASSESSMENT_STATE_IN_PROGRESS))),
            item("d", StreamType.ASSESSMENT, StreamContent.Assessment(dueDate = past, submission = AssessmentSubmissionDto(
                submittedAt = past, score = 8.0, state = AssessmentSubmissionState.ASSESSMENT_STATE_GRADED))),
            item("e", StreamType.UNSPECIFIED, StreamContent.Unspecified())
        )))

        val graded = rows[0] as AssignmentItem.Assignment
        val returned = rows[1] as AssignmentItem.Assignment
        // A graded assignment is never overdue; an ungraded one past its due date is.
        assertEquals(4 to false, graded.submission.status to graded.isOverdue)
        assertEquals(3 to true, returned.submission.status to returned.isOverdue)
        val started = rows[2] as AssignmentItem.Assessment
        val done = rows[3] as AssignmentItem.Assessment
        assertEquals(2 to true, started.submissionStatus to started.isOverdue)
        assertEquals(4 to false, done.submissionStatus to done.isOverdue)
        assertEquals("8", done.grade)
        // A post of no known type still takes its place, as an empty announcement.
        val empty = rows[4] as AssignmentItem.Announcement
        assertEquals("e" to "", empty.streamId to empty.content)
        assertFalse(rows.any { it.streamId.isEmpty() })
    }
}
