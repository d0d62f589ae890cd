/*
 * Pairs a choice id with the title shown for that choice.
 */
package assessment.ui

data class QuestionChoiceUI(val id: String, val title: String)
