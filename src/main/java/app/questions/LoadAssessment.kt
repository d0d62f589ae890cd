/*
 * Collects the repository's question states until that flow ends, driving the loading and error
 * events, and on success maps the response to question rows.
 */
package app.questions

import app.core.OneShotEvent
import app.core.State

/**
 * Loads the assessment's questions with the answers saved so far; they become both the edited
 * answers and the saved snapshot, so nothing counts as changed yet.
 */
suspend fun SubmitAssessmentViewModel.loadAssessment(assessmentId: String) {
    repository.getQuestions(assessmentId).collect { state ->
        when (state) {
            is State.StateLoading -> mutableLoading.value = OneShotEvent(true)
            is State.StateError -> {
                mutableLoading.value = OneShotEvent(false)
                mutableErrorMessage.value = OneShotEvent(couldNotLoadQuestionsMessage)
            }
            is State.StateSuccess -> {
                val questions = state.data?.let { uiMapper.toQuestionsUi(it) }.orEmpty()
                questionsState.value = questions
                // A null response gives an empty list; loading is cleared only after both states
                // hold the rows.
                answersState.value = questions
                mutableLoading.value = OneShotEvent(false)
            }
        }
    }
}
