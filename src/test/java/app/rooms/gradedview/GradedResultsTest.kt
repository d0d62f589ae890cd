/*
 * Checks GradedAssessmentViewModel's per-question results for assessment "as-1" against
 * StubBackend. The first test submits answers as complete through the repository and then collects
 * AssessmentFlow into InitWithAssessmentIdLambda. Because collect returns only when the flow ends,
 * the view model's results are complete when they are read. The second test collects without a
 * prior submission and expects no results and an error message.
 */
package app.rooms.gradedview

import androidx.test.core.app.ApplicationProvider
import app.auth.network.AuthApi
import app.core.State
import app.quiz.AssessmentTypes
import app.submission.ChoiceUiModel
import app.submission.QuestionUiModel
import assessment.data.AssessmentFlow
import assessment.ui.Grade
import assessment.ui.QuestionResultUi
import assessments.AssessmentApi
import com.branelor.auth.provider.repository.models.LoginUserDTO
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.AssessmentRepository
import testsupport.StubBackend

/**
 * A graded assessment's results (J39): after the student submits, each question shows its
 * numbered title, points and grade (all points A, some D, none F), the correct and the chosen
 * choices; before submitting there are no results and the screen shows its error.
 */
@RunWith(RobolectricTestRunner::class)
class GradedResultsTest {
    @get:Rule
    val backend = StubBackend()

    private fun repository(): AssessmentRepository = runBlocking {
        val token = backend.api(AuthApi::class.java).login(LoginUserDTO("sam.parker@example.org", "student-pass-1")).body()!!
        AssessmentRepository(backend.api(AssessmentApi::class.java, "", backend.bearer(token.accessToken!!)))
    }

    /**
     * Both tests build the view model on the repository they pass in, with the PersonMapper object
     * as its mapper.
     */
    private fun viewModel(repository: AssessmentRepository) =
        GradedAssessmentViewModel(ApplicationProvider.getApplicationContext(), repository, PersonMapper)

    @Test
    fun submittedAnswersAreGradedPerQuestion() = runBlocking {
        val repository = repository()
        // q-1 single choice with ch-2, q-2 multiple choice with only ch-4, q-3 a text answer "x =
        // 3"; true submits the assessment as complete.
        val saved = repository.submitAnswers(
            "as-1", true, listOf(
                QuestionUiModel("q-1", AssessmentTypes.SINGLE_CHOICE, listOf(ChoiceUiModel("ch-2"))),
                QuestionUiModel("q-2", AssessmentTypes.MULTIPLE_CHOICE, listOf(ChoiceUiModel("ch-4"))),
                QuestionUiModel("q-3", AssessmentTypes.SHORT_ANSWER_INTEGER, textAnswer = "x = 3")
            )
        ).last()
        // last() waits for the submission's final state, which must be a success before the
        // results are read.
        assertTrue(saved is State.StateSuccess)

        val viewModel = viewModel(repository)
        AssessmentFlow(repository, "as-1").flow.collect { InitWithAssessmentIdLambda(viewModel).invoke(it) }
        val results = viewModel.mutableResults.value

        assertEquals(listOf("1. Solve 2x = 6", "2. Which are prime?", "3. Explain how you solved question 1"),
            results.map { (it as? QuestionResultUi.ChoiceQuestionResultUi)?.questionTitle ?: (it as QuestionResultUi.TextQuestionResultUi).questionTitle })
        val first = results[0] as QuestionResultUi.ChoiceQuestionResultUi
        // q-1 receives 2 points and grade A.
        assertEquals(2 to Grade.A, first.pointsGiven to first.grade)
        assertEquals(listOf("x = 3"), first.selectedChoices.map { it.title })
        val second = results[1] as QuestionResultUi.ChoiceQuestionResultUi
        assertEquals(Grade.F, second.grade)
        // q-2 is graded F, and its correct choices are titled "2" and "7".
        assertEquals(listOf("2", "7"), second.correctChoices.map { it.title })
        val third = results[2] as QuestionResultUi.TextQuestionResultUi
        // The text answer comes back as submitted and is graded F.
        assertEquals("x = 3" to Grade.F, third.answerText to third.grade)
    }

    @Test
    fun beforeSubmittingTheScreenShowsItsError() = runBlocking {
        val viewModel = viewModel(repository())
        // Uses the view model's own repository, so the flow and the view model read the same
        // unsubmitted assessment.
        AssessmentFlow(viewModel.repository, "as-1").flow.collect { InitWithAssessmentIdLambda(viewModel).invoke(it) }

        assertTrue(viewModel.mutableResults.value.isEmpty())
        assertEquals(true, viewModel.isLoading.value)
        // The screen's error message must hold non-empty text.
        assertTrue(viewModel.errorMessage.value!!.value.isNotEmpty())
    }
}
