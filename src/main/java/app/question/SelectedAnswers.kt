/*
 * Wraps the selected options returned by a multi-select question.
 */
package app.question

data class SelectedAnswers(
    val selected: List<AnswerOption>
)
