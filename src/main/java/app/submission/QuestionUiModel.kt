/*
 * Answer payloads: choices defaults to empty and textAnswer to null, and a choice carries only its
 * id.
 */
package app.submission

import app.quiz.AssessmentTypes

/** One answered question as it is sent: the selected choices, or the text answer. */
data class QuestionUiModel(
    val id: String,
    val type: AssessmentTypes,
    val choices: List<ChoiceUiModel> = emptyList(),
    val textAnswer: String? = null
)

data class ChoiceUiModel(val id: String)
