/*
 * Wraps three AssessmentApi calls in cold flows that repeat the request on every collection and
 * emit exactly two States: a Loading placeholder, then one Success or Error. Non-2xx responses
 * become errors carrying the HTTP code, and IOExceptions become errors carrying the message. Any
 * other exception reaches the collector.
 */
package repository

import app.core.State
import app.submission.QuestionUiModel
import assessmentmodels.AnswerDTO
import assessmentmodels.AnswersRequest
import assessmentmodels.ChoiceIdDTO
import assessmentmodels.QuestionDTO
import assessmentmodels.QuestionsResponse
import assessments.AssessmentApi
import domain.AssessmentResult
import domain.QuestionResult
import domain.QuestionType
import domain.ResultChoice
import domain.ResultQuestion
import domain.Teacher
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * An assessment's questions, the student's answers to it and its graded results, through
 * [AssessmentApi]. Each call is a flow that starts with Loading and ends with Success or Error.
 */
class AssessmentRepository(private val api: AssessmentApi) {

    /** The questions with the answers saved so far. */
    fun getQuestions(assessmentId: String): Flow<State<QuestionsResponse?>> = flow {
        emit(State.StateLoading(null))
        emit(
            try {
                val response = api.getQuestions(assessmentId)
                val body = response.body()
                // A 2xx response with a null body is also an Error, carrying that 2xx code.
                if (response.isSuccessful && body != null) State.StateSuccess(body)
                else State.StateError(null, errorCode = response.code())
            } catch (e: IOException) {
                // A null exception message becomes an empty string, so the error message is never
                // null but may be blank.
                State.StateError(null, message = e.message.orEmpty())
            }
        )
    }

    /**
     * Saves the answers; with isComplete the assessment is submitted and takes no more answers.
     * A choice question sends its selected choices, a text question its text.
     */
    fun submitAnswers(
        assessmentId: String,
        isComplete: Boolean,
        questions: List<QuestionUiModel>
    ): Flow<State<Boolean>> = flow {
        // Loading and Error both carry false, so the value is true only after a successful post.
        emit(State.StateLoading(false))
        // Every answer sends both the question's choice ids and its textAnswer as they stand. The
        // request is built outside the try, so a failure while mapping is not turned into an Error
        // state.
        val request = AnswersRequest(
            isComplete = isComplete,
            questions = questions.map { question ->
                AnswerDTO(
                    id = question.id,
                    choices = question.choices.map { ChoiceIdDTO(it.id) },
                    textAnswer = question.textAnswer
                )
            }
        )
        emit(
            try {
                val response = api.postAnswers(assessmentId, request)
                if (response.isSuccessful) State.StateSuccess(true)
                else State.StateError(false, errorCode = response.code())
            } catch (e: IOException) {
                State.StateError(false, message = e.message.orEmpty())
            }
        )
    }

    /** The graded results, one per question, in the order the API gives them. */
    fun getResults(assessmentId: String): Flow<State<AssessmentResult>> = flow {
        // The placeholder and both errors carry an empty AssessmentResult rather than null, so
        // collectors can always read a list.
        emit(State.StateLoading(AssessmentResult(emptyList())))
        emit(
            try {
                val response = api.getStudentResults(assessmentId)
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // A missing questions list gives an empty result; index counts positions in
                    // the API's list and only feeds the fallback question number.
                    State.StateSuccess(AssessmentResult(body.questions.orEmpty().mapIndexed { index, result ->
                        val question = result.question
                        val choices = question?.choices.orEmpty()
                        // A missing reviewer still yields a Teacher with every field empty.
                        // selectedChoices keeps only choices whose selected flag is true; a null
                        // flag counts as unselected, and a null correct flag as false.
                        QuestionResult(
                            question = toQuestion(question, index),
                            pointsGiven = result.pointsGiven,
                            reviewer = Teacher(
                                id = result.reviewer?.id.orEmpty(),
                                firstName = result.reviewer?.firstName.orEmpty(),
                                lastName = result.reviewer?.lastName.orEmpty(),
                                avatarUrl = result.reviewer?.avatarUrl.orEmpty()
                            ),
                            feedback = result.feedback.orEmpty(),
                            autoGraded = result.autoGraded ?: false,
                            answerText = result.answerText.orEmpty(),
                            selectedChoices = choices.filter { it.selected == true }
                                .map { ResultChoice(it.id.orEmpty(), it.title.orEmpty(), it.correct == true) }
                        )
                    }))
                } else {
                    State.StateError(AssessmentResult(emptyList()), errorCode = response.code())
                }
            } catch (e: IOException) {
                State.StateError(AssessmentResult(emptyList()), message = e.message.orEmpty())
            }
        )
    }

    /**
     * questionNumber prefers the API's position and otherwise uses the 1-based index, e.g. the
     * third entry without a position shows "3". choices lists every option, selected or not, and
     * maxPoints stays nullable.
     */
    private fun toQuestion(question: QuestionDTO?, index: Int) = ResultQuestion(
        id = question?.id.orEmpty(),
        questionNumber = (question?.position ?: (index + 1)).toString(),
        title = question?.title.orEmpty(),
        description = question?.description.orEmpty(),
        type = QuestionType.fromApi(question?.type),
        maxPoints = question?.maxPoints,
        choices = question?.choices.orEmpty()
            .map { ResultChoice(it.id.orEmpty(), it.title.orEmpty(), it.correct == true) }
    )
}
