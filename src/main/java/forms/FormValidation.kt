package forms

import app.question.Question

/**
 * The rules a submittable form is checked against before it is sent: every required question
 * must be answered, and at least one question must be.
 */
object FormValidation {

    /** A required question left unanswered, and its position in the form's list. */
    data class RequiredAnswer(val question: Question, val position: Int)

    /** The required questions that are still missing an answer, in form order. */
    fun missingRequired(questions: List<Question>): List<RequiredAnswer> =
        questions.mapIndexedNotNull { index, question ->
            if (question.isMissingRequired()) RequiredAnswer(question, index) else null
        }

    /** True when no question at all has an answer. */
    fun isEmpty(questions: List<Question>): Boolean = questions.none { it.isAnswered() }
}
