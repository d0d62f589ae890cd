/*
 * Tests the class stream from its data source down to the adapter's rows, against the stub
 * backend. repository() signs in a student for a bearer token, builds the auth and classes
 * repositories and registers one class. It also sets the auth and classes fields that the adapter
 * test reuses. page() loads a single page and fails the test on any state other than success. The
 * tests cover paging by token, the two tab filters, how each post type maps to its status and
 * overdue flag, translation by the device locale and the rows the adapter binds.
 */
package streams

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedList
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.attachments.AttachmentsUIDataMapper
import app.auth.mapper.AuthTokenMapper
import app.auth.network.AuthApi
import app.auth.network.AuthRepository
import app.auth.network.AuthTokenInterceptor
import app.badges.AppSyncClientProvider
import app.badges.BadgeRepositoryImpl
import app.badges.BadgesNotifier
import app.mapper.BadgeMapper
import app.posts.paging.PostsDataSourceFactory
import app.socket.RealtimeSocketFactory
import com.branelor.agwsria.R
import okhttp3.OkHttpClient
import streams.ui.StreamsViewModel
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

    /**
     * Set only by repository(), so these lateinit fields throw if read before it runs.
     */
    private lateinit var auth: AuthRepository
    private lateinit var classes: ClassesRepository

    private fun repository(): StreamsRepository {
        // The let only orders the calls: install() runs first, then EncryptedPrefs is created and
        // install's result is dropped.
        val prefs = FakeAndroidKeyStore.install().let { EncryptedPrefs(application) }
        // Logs in through the auth API without interceptors to get an access token; the !! checks
        // fail the test if the body or the token is missing.
        val token = runBlocking {
            backend.api(AuthApi::class.java).login(LoginUserDTO("sam.parker@example.org", "student-pass-1")).body()!!.accessToken!!
        }
        val tokens = AuthTokenInterceptor()
        val classPath = ClassPathInterceptor()
        // One AuthTokenInterceptor instance is shared by the auth repository and by the auth and
        // classes APIs built with it.
        auth = AuthRepository(7, backend.api(AuthApi::class.java, "", tokens), AuthTokenMapper(), tokens, prefs)
        classes = ClassesRepository(auth, classPath, backend.api(ClassesApi::class.java, "", tokens, classPath),
            ClassesMapper(), FeatureFlagClient(application))
        // A single class is set directly instead of being loaded from the backend.
        classes.setClasses(listOf(ClassInfo(classRoomId = "room-12", className = "Algebra I:101")))
        // The streams API sends the test's own bearer token.
        return StreamsRepository(backend.api(StreamsApi::class.java, "", backend.bearer(token)), classes)
    }

    private fun page(source: StreamsDataSource, size: Int, token: String): StreamResponse = runBlocking {
        val state = source.fetchPage(size, token).last()
        // The message carries the failed state, so a backend error shows in the output; the check
        // also smart-casts state for state.data.
        assertTrue("page load failed: $state", state is State.StateSuccess)
        state.data
    }

    @Test
    fun postsArePagedByTokenUntilAnEmptyNextKey() {
        val source = StreamsDataSource(repository(), mapper, PostFilter.ALL_POSTS)

        // An empty token asks for the first page; with size 1, each page holds one post.
        val first = page(source, 1, "")
        assertEquals(listOf("st-1"), first.items!!.map { it.streamId })
        // getItemKey gives a response's next-page token: the first page yields 1, and that token
        // fetches the second.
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

        // With size 20 every published post fits on one page: the announcement first, then the
        // assignment.
        val rows = all.mapToItems(page(all, 20, ""))
        // The casts below show that kind 2 is the announcement row and kind 3 the assignment row.
        assertEquals(listOf(2, 3), rows.map { it.kind })
        val announcement = rows[0] as AssignmentItem.Announcement
        assertEquals("Alan Reed", announcement.author.name)
        assertEquals("We will have a quiz on Friday.", announcement.content)
        val assignment = rows[1] as AssignmentItem.Assignment
        assertEquals("Homework 5", assignment.title)
        // The card names the post's assignment; work not yet turned in shows status 1.
        assertEquals("asg-1" to 1, assignment.id to assignment.submission.status)
        // The announcements tab returns only the announcement post.
        assertEquals(listOf("st-1"), page(announcements, 20, "").items!!.map { it.streamId })
    }

    @Test
    fun aPostIsTranslatedIntoTheDeviceLanguage() = runBlocking {
        // The default locale picks the language asked for; finally restores US English even when
        // an assertion fails, so later tests are unaffected.
        java.util.Locale.setDefault(java.util.Locale("es"))
        try {
            // translatePost takes a post id and its type name; the last state of the flow is the
            // result.
            val translation = repository().translatePost("st-1", "STREAM_TYPE_ANNOUNCEMENT").last()
            assertEquals("Tendremos un examen el viernes.", (translation as State.StateSuccess).data!!.footer)
            // The assignment post has no translation, so the flow ends in an error state carrying
            // the HTTP 404 code.
            val missing = repository().translatePost("st-2", "STREAM_TYPE_ASSIGNMENT").last()
            assertEquals(404, (missing as State.StateError).errorCode)
        } finally {
            java.util.Locale.setDefault(java.util.Locale.US)
        }
    }

    @Test
    fun statusesAndOverdueFollowTheSubmission() {
        val source = StreamsDataSource(repository(), mapper, PostFilter.ALL_POSTS)
        // Every due date lies in the past, so only the submission decides whether a row is
        // overdue.
        val past = "2020-01-01T10:00:00.000000Z"
        // All posts share one author and differ only in id, type and content.
        fun item(id: String, type: StreamType, content: StreamContent) = StreamItem(id, StreamAuthor("Alan", "Reed"), type, content)
        // Five posts are mapped without the backend: a graded and a returned assignment, an
        // in-progress and a graded assessment, and a post of unspecified type.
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
        // The score 8.0 shows as the grade 8, without a decimal part.
        assertEquals("8", done.grade)
        // A post of no known type still takes its place, as an empty announcement.
        val empty = rows[4] as AssignmentItem.Announcement
        assertEquals("e" to "", empty.streamId to empty.content)
        assertFalse(rows.any { it.streamId.isEmpty() })
    }

    @Test
    fun theAdapterShowsEachKindOfPostInItsOwnRow() {
        val repository = repository()
        val past = "2020-01-01T10:00:00.000000Z"
        val alan = StreamAuthor("Alan", "Reed")
        // One post of each kind, each with the fields its row displays.
        val rows = StreamsDataSource(repository, mapper, PostFilter.ALL_POSTS).mapToItems(StreamResponse(listOf(
            StreamItem("a", alan, StreamType.ANNOUNCEMENT, StreamContent.Announcement(text = "Quiz on Friday")),
            StreamItem("b", alan, StreamType.ASSIGNMENT, StreamContent.Assignment(title = "Homework 5", maxPoints = "10", dueOn = past)),
            StreamItem("c", alan, StreamType.ASSESSMENT, StreamContent.Assessment(title = "Unit 2", maxScore = 20.0, passingScore = 12.0, dueDate = past))
        )))
        val url = backend.server.baseUrl() + "graphql"
        // The view model needs a badges notifier, whose AppSync client and socket factory both
        // point at the stub server's graphql URL.
        val badges = BadgesNotifier(BadgeRepositoryImpl(7, auth, AppSyncClientProvider(url, OkHttpClient(), auth), BadgeMapper(), RealtimeSocketFactory(url, OkHttpClient())))
        // The view model reuses the auth and classes repositories that repository() just set.
        val adapter = StreamsAdapter(StreamsViewModel(auth, PostsDataSourceFactory(repository, mapper), classes, repository, badges))
        // One loaded page with no page before or after it.
        val page = PagingSource.LoadResult.Page<Int, AssignmentItem>(rows, null, null)
        // Every load of this source returns the same single page, and its refresh key is null.
        val onePage = object : PagingSource<Int, AssignmentItem>() {
            override fun getRefreshKey(state: PagingState<Int, AssignmentItem>): Int? = null
            override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AssignmentItem> = page
        }
        // Both executors run tasks at once on the calling thread, so the list is filled before any
        // binding.
        adapter.submitList(PagedList.Builder(onePage, page, 20).setNotifyExecutor { it.run() }.setFetchExecutor { it.run() }.build())
        // The app theme lets the row layouts inflate their styled views.
        val parent = RecyclerView(ContextThemeWrapper(application, R.style.AppTheme)).apply { layoutManager = LinearLayoutManager(context) }
        // Collects the text of every TextView in a row, depth first and in child order.
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        // Each holder is created for its own position's view type, so every row layout meets the
        // post kind it was made for.
        val shown = (0 until 3).map { position ->
            val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            texts(holder.itemView)
        }

        assertTrue(shown[0].toString(), shown[0].containsAll(listOf("Alan Reed", "Quiz on Friday")))
        // The assignment's 10 max points show as 10 points, together with its submit button.
        assertTrue(shown[1].toString(), shown[1].containsAll(listOf("Homework 5", "10 points", "Submit")))
        assertTrue(shown[1].toString(), shown[1].any { it.startsWith("Due ") })
        // An assessment not yet started: its points and questions, and a button to start it.
        assertTrue(shown[2].toString(), shown[2].containsAll(listOf("20 points", "12 questions", "Start")))
        assertTrue(shown[2].toString(), shown[2].any { it.startsWith("Due ") })
    }
}
