/*
 * Drives SubmitAssessmentViewModel against StubBackend, signed in with a bearer token.
 * openAssessment sets the id, observes answers, loads assessment "as-1" and idles the main looper,
 * so posted values are in place before the tests act. Tests click choices, submit, and check the
 * unanswered jump, the answered count, single and multiple selection, and answers that were saved
 * and loaded again. The repository is passed in, so a second open in the same test sees what the
 * first one saved.
 */
package app.questions

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth.network.AuthApi
import app.quiz.AnswerChoiceUI
import app.quiz.QuestionUI
import app.quiz.SubmitDialogInfo
import assessments.AssessmentApi
import com.branelor.auth.provider.repository.models.LoginUserDTO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.AssessmentRepository
import testsupport.StubBackend

/**
 * Taking an assessment (J38) against the stub: the questions load with their saved answers, the
 * submit button jumps to the first unanswered question and counts the answered ones, choices
 * follow the single/multiple rule, and a saved answer shows when the assessment is opened again.
 */
@RunWith(RobolectricTestRunner::class)
class AssessmentTakingTest {
    @get:Rule
    val backend = StubBackend()

    private fun repository(): AssessmentRepository = runBlocking {
        // Signs in a student account on the backend; the !! on body and accessToken make a failed
        // login fail the test at once.
        val token = backend.api(AuthApi::class.java).login(LoginUserDTO("sam.parker@example.org", "student-pass-1")).body()!!
        // The bearer interceptor adds the access token to each assessment request, with an empty
        // base path.
        AssessmentRepository(backend.api(AssessmentApi::class.java, "", backend.bearer(token.accessToken!!)))
    }

    private fun openAssessment(repository: AssessmentRepository): SubmitAssessmentViewModel {
        val viewModel = SubmitAssessmentViewModel(ApplicationProvider.getApplicationContext(), repository, SubmitUiMapper())
        viewModel.assessmentId = "as-1"
        // An active observer keeps answers updating, so its value is set when the helpers read it.
        viewModel.answers.observeForever { }
        runBlocking { viewModel.loadAssessment("as-1") }
        // Runs the values that loadAssessment posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        return viewModel
    }

    /**
     * Looks up a choice by question id and then by choice id; it throws if either is missing or
     * answers is not loaded.
     */
    private fun choice(viewModel: SubmitAssessmentViewModel, questionId: String, choiceId: String): AnswerChoiceUI =
        viewModel.answers.value!!.filterIsInstance<QuestionUI.QuestionChoiceUI>()
            .first { it.id == questionId }.choices.first { it.id == choiceId }

    @Test
    fun submitJumpsToFirstUnansweredAndCountsAnswered() {
        val viewModel = openAssessment(repository())
        assertEquals(3, viewModel.answers.value!!.size)

        viewModel.onChoiceClicked(choice(viewModel, "q-1", "ch-2"))
        // Only q-1 is answered, so submitting jumps to index 1 (the second question) and the
        // dialog reports 1 answered out of 3.
        viewModel.onSubmitAssessmentClicked()

        assertEquals(1, viewModel.unansweredIndex.value!!.value)
        assertEquals(SubmitDialogInfo(1, 3), viewModel.navigation3.value!!.value)
    }

    @Test
    fun singleChoiceKeepsOneSelectionMultipleToggles() {
        val viewModel = openAssessment(repository())
        val picked = mutableListOf<Boolean>()
        // Each observer records every selected value it receives, starting with the initial one.
        viewModel.observeSelected(choice(viewModel, "q-1", "ch-1")).observeForever { picked.add(it) }
        val prime = mutableListOf<Boolean>()
        viewModel.observeSelected(choice(viewModel, "q-2", "ch-4")).observeForever { prime.add(it) }

        viewModel.onChoiceClicked(choice(viewModel, "q-1", "ch-1"))
        viewModel.onChoiceClicked(choice(viewModel, "q-1", "ch-2"))
        viewModel.onChoiceClicked(choice(viewModel, "q-2", "ch-4"))
        viewModel.onChoiceClicked(choice(viewModel, "q-2", "ch-6"))
        shadowOf(Looper.getMainLooper()).idle()

        // Single choice q-1: false at first, true when ch-1 is picked, false once ch-2 replaces
        // it. Multiple choice q-2: false, then true, and picking ch-6 does not clear ch-4.
        assertEquals(listOf(false, true, false), picked)
        assertEquals(listOf(false, true), prime)
    }

    @Test
    fun savedAnswersComeBackAndUnchangedBackPressLeaves() {
        val repository = repository()
        val first = openAssessment(repository)
        first.onChoiceClicked(choice(first, "q-1", "ch-2"))
        first.onTextAnswerChanged("q-3", "I divided by 2")
        // Observing isComplete keeps it active before the submit below.
        first.isComplete.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        // Saves the answers with isComplete false, so the assessment is stored but not handed in.
        first.submitAnswers(isComplete = false)
        // The save answers on the main looper once the call is back; a stored save reports unchanged.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (first.unchanged.value != null) return@repeat
            Thread.sleep(20)
        }
        assertNotNull(first.unchanged.value)

        // A new view model on the same repository reloads "as-1" and must show the stored choice
        // and text.
        val again = openAssessment(repository)
        assertTrue(choice(again, "q-1", "ch-2").isSelected)
        val text = again.answers.value!!.filterIsInstance<QuestionUI.QuestionTextUI>().first()
        assertEquals("I divided by 2", text.textAnswer)
        // With nothing changed since loading, pressing submit reports unchanged instead of sending
        // again.
        again.onSubmitClicked()
        assertNotNull(again.unchanged.value)
    }
}
