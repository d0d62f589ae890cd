package app.quiz

/**
 * One answer option of a quiz question; withSelected returns a copy with only the selection flag
 * changed.
 */
data class AnswerChoiceUI(val id: String, val questionId: String, val title: String, val isSelected: Boolean) {
    fun withSelected(selected: Boolean) = AnswerChoiceUI(id, questionId, title, selected)
}
