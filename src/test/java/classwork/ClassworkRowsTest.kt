/*
 * Tests the classwork list's adapter against a real view model, not a mock. viewModel wires auth,
 * classes with one selected class, the classwork filter and badges to the stub backend, and the
 * adapter takes that view model. Rows are made from DTOs with toItem, then created and bound by
 * hand, and their bindings are flushed before the texts are read. A click on an assignment's
 * button reaches the view model as a navigation command carrying SubmitAssignmentAction with the
 * row's id, for an assigned row labelled Submit and a returned one labelled Resubmit.
 */
package classwork

import android.app.Application
import android.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.auth.mapper.AuthTokenMapper
import app.auth.network.AuthApi
import app.auth.network.AuthRepository
import app.auth.network.AuthTokenInterceptor
import app.badges.AppSyncClientProvider
import app.badges.BadgeRepositoryImpl
import app.badges.BadgesNotifier
import app.classes.model.ClassInfo
import app.classes.remote.ClassesApi
import app.classes.remote.ClassesRepository
import app.classwork.filter.ClassworkDataSource
import app.classwork.filter.ClassworkFilter
import app.classwork.network.ClassworkApi
import app.classwork.network.ClassworkDto
import app.classwork.ui.ClassworkListAdapter
import app.classwork.ui.ClassworkListViewModel
import app.classwork.ui.ClassworkUiMapper
import app.attachments.AttachmentsUIDataMapper
import app.core.EncryptedPrefs
import app.core.FeatureFlagClient
import app.helpers.NavigationCommand
import app.mapper.BadgeMapper
import app.network.interceptors.ClassPathInterceptor
import app.provider.sections.ClassesMapper
import app.socket.RealtimeSocketFactory
import app.submitassignment.SubmitAssignmentAction
import com.branelor.agwsria.R
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.FakeAndroidKeyStore
import testsupport.StubBackend

/**
 * The classwork list's rows (J34): the adapter inflates and binds an assignment card and an
 * assessment card, and the assignment's action button opens the submit screen.
 */
@RunWith(RobolectricTestRunner::class)
class ClassworkRowsTest {
    @get:Rule
    val backend = StubBackend()

    private val application: Application = ApplicationProvider.getApplicationContext()

    private fun viewModel(): ClassworkListViewModel {
        // The fake keystore is installed first, because EncryptedPrefs is built right after it in
        // the same let.
        val prefs = FakeAndroidKeyStore.install().let { EncryptedPrefs(application) }
        val tokens = AuthTokenInterceptor()
        val classPath = ClassPathInterceptor()
        // One AuthTokenInterceptor instance is handed to every API built here and to the
        // repository, so they all share it.
        val auth = AuthRepository(7, backend.api(AuthApi::class.java, "", tokens), AuthTokenMapper(), tokens, prefs)
        val classes = ClassesRepository(auth, classPath, backend.api(ClassesApi::class.java, "", tokens, classPath),
            ClassesMapper(), FeatureFlagClient(application))
        // One class is set so the repositories have a selected class, with room-12 as its room.
        classes.setClasses(listOf(ClassInfo(classRoomId = "room-12", className = "Algebra I:101")))
        val url = backend.server.baseUrl() + "graphql"
        // The badge client and the realtime socket both point at the stub server's graphql path.
        val badges = BadgeRepositoryImpl(7, auth, AppSyncClientProvider(url, OkHttpClient(), auth), BadgeMapper(),
            RealtimeSocketFactory(url, OkHttpClient()))
        return ClassworkListViewModel(auth, classes, ClassworkFilter(backend.api(ClassworkApi::class.java, "", tokens), classes),
            ClassworkUiMapper(AttachmentsUIDataMapper()), BadgesNotifier(badges))
    }

    @Test
    fun assignmentAndAssessmentRowsShowTheirItem() {
        val viewModel = viewModel()
        val adapter = ClassworkListAdapter(viewModel)
        // The rows are Material cards: they inflate in the app's theme, as in its activity.
        val context = ContextThemeWrapper(application, R.style.AppTheme)
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        adapter.submitList(listOf(
            ClassworkDataSource.toItem(ClassworkDto(id = "asg-1", type = "assignment", title = "Essay", dueAt = "2030-05-01T10:00:00.000000Z", status = "assigned", maxPoints = 10.0)),
            ClassworkDataSource.toItem(ClassworkDto(id = "as-1", type = "assessment", title = "Quiz 3", dueAt = "2030-05-02T10:00:00.000000Z", status = "assigned", maxPoints = 5.0, questionCount = "4"))
        ))
        // Holders are created and bound by hand because the RecyclerView is never laid out; the
        // casts check that the two rows get different holder types.
        val assignment = adapter.createViewHolder(list, adapter.getItemViewType(0)) as ClassworkListAdapter.AssignmentViewHolder
        adapter.bindViewHolder(assignment, 0)
        val assessment = adapter.createViewHolder(list, adapter.getItemViewType(1)) as ClassworkListAdapter.AssessmentViewHolder
        adapter.bindViewHolder(assessment, 1)
        // Data binding applies bound values later; executePendingBindings applies them now, so the
        // texts can be read.
        assignment.binding.executePendingBindings()
        assessment.binding.executePendingBindings()

        assertTrue(assignment.binding.dueDateText.text.startsWith("Due "))
        // maxPoints 10.0 is shown as 10 points, without a decimal.
        assertEquals("10 points", assignment.binding.pointsText.text.toString())
        assertEquals("Submit", assignment.binding.secondaryButton.text.toString())
        assertEquals("Quiz 3", assessment.binding.titleText.text.toString())
        // questionCount arrives as the string 4 and reads 4 questions.
        assertEquals("4 questions", assessment.binding.questionsText.text.toString())
        assertEquals("Start", assessment.binding.button.text.toString())

        assignment.binding.secondaryButton.performClick()
        // The click is not a navigation itself: the view model publishes a NavigateTo command,
        // found by unwrapping navigation's current value.
        val command = viewModel.navigation.value!!.value as NavigationCommand.NavigateTo
        assertEquals(SubmitAssignmentAction("asg-1"), command.directions)

        // A returned assignment is labelled Resubmit and its button opens the submit screen too.
        val rows = ClassworkListAdapter(viewModel)
        rows.submitList(listOf(ClassworkDataSource.toItem(ClassworkDto(id = "asg-2", type = "assignment", title = "Lab", dueAt = "2030-05-03T10:00:00.000000Z", status = "returned", maxPoints = 10.0))))
        val returned = rows.createViewHolder(list, rows.getItemViewType(0)) as ClassworkListAdapter.AssignmentViewHolder
        rows.bindViewHolder(returned, 0)
        returned.binding.executePendingBindings()
        assertEquals("Resubmit", returned.binding.secondaryButton.text.toString())
        returned.binding.secondaryButton.performClick()
        // The same navigation value now carries the new row's id, asg-2.
        assertEquals(SubmitAssignmentAction("asg-2"), (viewModel.navigation.value!!.value as NavigationCommand.NavigateTo).directions)
    }
}
