/*
 * Keeps the questions the user is editing in questionsState and the last list the repository
 * accepted in answersState. Choice taps and text edits replace questionsState with a mapped copy.
 * The LiveData built from that flow (isComplete, selected titles, selected flags) then recompute
 * from the new list. submitAnswers turns the questions into QuestionUiModel lists, calls the
 * repository and maps each loading, error or success state to one-shot UI events. assessmentId
 * must be assigned before submitAnswers runs. Success copies the submitted list into answersState,
 * so a later equality check against questionsState tells whether anything changed since the last
 * save.
 */
package app.questions

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.core.OneShotEvent
import app.core.StateError
import app.core.StateLoading
import app.core.StateSuccess
import app.core.State
import app.helpers.NavigationViewModel
import app.quiz.AnswerChoiceUI
import app.quiz.AssessmentTypes
import app.quiz.QuestionUI
import app.quiz.SubmitDialogInfo
import app.repository.AssessmentRepository
import app.submission.ChoiceUiModel
import app.submission.QuestionUiModel
import com.branelor.agwsria.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SubmitAssessmentViewModel(
    application: Application,
    internal val repository: AssessmentRepository,
    internal val uiMapper: SubmitUiMapper
) : NavigationViewModel() {

    internal val questionsState = MutableStateFlow(emptyList<QuestionUI>())
    /**
     * Starts empty and is written only on a successful submit, so it holds the last list the
     * repository accepted.
     */
    internal val answersState = MutableStateFlow(emptyList<QuestionUI>())
    val answers = answersState.asLiveData()
    /**
     * As a lateinit property, reading it in submitAnswers before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var assessmentId: String

    /**
     * asLiveData collects only while the LiveData has an active observer, so without one its value
     * can still be null.
     */
    val isComplete = ValidityFlow(questionsState, this).asLiveData()

    internal val mutableLoading = MutableLiveData<OneShotEvent<Boolean>>()
    val loading: LiveData<OneShotEvent<Boolean>> = mutableLoading

    internal val mutableErrorMessage = MutableLiveData<OneShotEvent<String>>()
    val errorMessage: LiveData<OneShotEvent<String>> = mutableErrorMessage

    private val mutableSubmitSuccess = MutableLiveData<OneShotEvent<Any>>()
    val submitSuccess: LiveData<OneShotEvent<Any>> = mutableSubmitSuccess

    val mutableUnchanged = MutableLiveData<OneShotEvent<Any>>()
    val unchanged: LiveData<OneShotEvent<Any>> = mutableUnchanged

    /**
     * Both strings are resolved once, when the ViewModel is constructed.
     */
    val couldNotLoadQuestionsMessage = application.getString(R.string.could_no_load_questions)
    val submitErrorMessage =
        application.getString(R.string.there_was_an_error_when_submitting_the_answers)

    // Emits whether every text answer fits within its character limit.
    private class ValidityFlow(
        private val flow: Flow<List<QuestionUI>>,
        private val viewModel: SubmitAssessmentViewModel
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect { list ->
                val isValid = list.all { isValid(it) }
                collector.emit(isValid)
            }
        }

        private fun isValid(questionUI: QuestionUI): Boolean {
            return when (questionUI) {
                is QuestionUI.QuestionTextUI -> questionUI.textAnswer.orEmpty().count() <= questionUI.charLimit.toInt()
                is QuestionUI.QuestionChoiceUI -> true
            }
        }
    }

    private val mutableNavigation3 = MutableLiveData<OneShotEvent<SubmitDialogInfo>>()
    val navigation3: LiveData<OneShotEvent<SubmitDialogInfo>> = mutableNavigation3

    private val mutableSubmitConfirm = MutableLiveData<OneShotEvent<Any>>()
    val submitConfirm: LiveData<OneShotEvent<Any>> = mutableSubmitConfirm

    private val mutableIncomplete = MutableLiveData<OneShotEvent<Any>>()
    val incomplete: LiveData<OneShotEvent<Any>> = mutableIncomplete

    private val mutableUnansweredIndex = MutableLiveData<OneShotEvent<Int>>()
    val unansweredIndex: LiveData<OneShotEvent<Int>> = mutableUnansweredIndex

    fun onSubmitClicked() {
        when {
            // The unchanged check comes first, so answers identical to the last saved list never
            // reach the confirm step. On a fresh ViewModel both lists are empty, which also counts
            // as unchanged.
            answersState.value == questionsState.value -> mutableUnchanged.value =
                OneShotEvent(Any())
            // A null isComplete (no active observer) falls through to the incomplete event.
            isComplete.value == true -> mutableSubmitConfirm.value = OneShotEvent(Any())
            else -> {
                mutableIncomplete.value = OneShotEvent(Any())
            }
        }
    }

    companion object {
        fun isAnswered(question: QuestionUI) = when (question) {
            is QuestionUI.QuestionChoiceUI -> question.choices.count { it.isSelected } > 0
            is QuestionUI.QuestionTextUI -> !question.textAnswer.isNullOrEmpty()
        }
    }

    /**
     * The submit button: scrolls to the first unanswered question when there is one, and asks to
     * confirm with how many of the questions are answered.
     */
    fun onSubmitAssessmentClicked() {
        val questions = questionsState.value
        // indexOfFirst returns -1 when every question is answered. Example: with five questions
        // where the third and fifth are empty, it yields index 2 and the dialog gets 3 of 5.
        val firstUnanswered = questions.indexOfFirst { !isAnswered(it) }
        if (firstUnanswered >= 0) {
            mutableUnansweredIndex.value = OneShotEvent(firstUnanswered)
        }
        mutableNavigation3.value =
            OneShotEvent(SubmitDialogInfo(questions.count { isAnswered(it) }, questions.size))
    }

    /**
     * A tap on a choice: a multiple-choice question toggles it, any other question selects it
     * alone.
     */
    fun onChoiceClicked(answer: AnswerChoiceUI) {
        // Mapping builds a new list, so the StateFlow emits and every derived LiveData refreshes.
        questionsState.value = questionsState.value.map { question ->
            if (question is QuestionUI.QuestionChoiceUI && question.id == answer.questionId) {
                val multiple = question.type == AssessmentTypes.MULTIPLE_CHOICE
                question.withChoices(ArrayList(question.choices.map { choice ->
                    when {
                        // For single choice, tapping the selected choice keeps it selected.
                        // Multiple choice toggles only the tapped choice.
                        choice.id == answer.id -> choice.withSelected(if (multiple) !choice.isSelected else true)
                        multiple -> choice
                        else -> choice.withSelected(false)
                    }
                }))
            } else {
                question
            }
        }
    }

    /** The text typed into a text question's field. */
    fun onTextAnswerChanged(questionId: String, text: String) {
        questionsState.value = questionsState.value.map { question ->
            if (question is QuestionUI.QuestionTextUI && question.id == questionId && question.textAnswer.orEmpty() != text) {
                question.withTextAnswer(text)
            } else {
                question
            }
        }
    }

    /** The titles of a question's selected choices, joined for the dropdown's closed state. */
    fun observeSelectedTitles(questionId: String): LiveData<String> =
        SelectedTitlesFlow(questionsState, questionId).asLiveData()

    fun observeSelected(answer: AnswerChoiceUI): LiveData<Boolean> =
        SelectedFlow(AnswerFilterFlow(questionsState, answer), answer).asLiveData()

    fun submitAnswers(isComplete: Boolean) {

        // This snapshot, not the latest list, becomes answersState on success, so edits made while
        // the request runs still count as changed.
        val questions = questionsState.value

        val questionUiModels = questions.map { quesiton ->
            when (quesiton) {
                is QuestionUI.QuestionChoiceUI -> {
                    // Only the ids of selected choices are sent. A question with nothing selected
                    // is sent with an empty list.
                    val selectedChoices = quesiton.choices.filter { it.isSelected }
                    QuestionUiModel(
                        id = quesiton.id,
                        type = quesiton.type,
                        choices = selectedChoices.map {
                            ChoiceUiModel(id = it.id)
                        }
                    )
                }
                is QuestionUI.QuestionTextUI -> {
                    QuestionUiModel(
                        id = quesiton.id,
                        type = quesiton.type,
                        textAnswer = quesiton.textAnswer
                    )
                }
            }
        }

        repository.submitAnswers(
            assessmentId,
            isComplete,
            questionUiModels
        )
            .onEach { callState ->
                when (callState) {
                    is StateLoading -> {
                        callState.data
                        // The loading indicator is shown only for a complete submission, but error
                        // and success always send false.
                        if (isComplete) {
                            mutableLoading.value = OneShotEvent(true)
                        }
                    }
                    is StateError -> {
                        callState.data
                        mutableLoading.value = OneShotEvent(false)
                        mutableErrorMessage.value = OneShotEvent(submitErrorMessage)
                    }
                    is StateSuccess -> {
                        val viewUiModel = callState.data
                        answersState.value = questions
                        mutableLoading.value = OneShotEvent(false)
                        if (isComplete) {
                            mutableSubmitSuccess.value = OneShotEvent(Any())
                        }
                        // Sent after every successful save, whether partial or complete.
                        mutableUnchanged.value = OneShotEvent(Any())
                    }
                }
            }
            .launchIn(viewModelScope)
    }
}
