/*
 * Pairs the count of answered questions with the total question count for a submit dialog.
 */
package app.quiz

data class SubmitDialogInfo(val answeredQuestionsCount: Int, val totalQuestionCount: Int)
