/*
 * Maps an assessment response to question rows in response order, choosing the row type from the
 * API's type string and filling every absent field with a default.
 */
package app.questions

import app.quiz.AnswerChoiceUI
import app.quiz.AssessmentTypes
import app.quiz.QuestionUI
import assessmentmodels.QuestionDTO
import assessmentmodels.QuestionsResponse

/**
 * Turns an assessment's questions, as the API sends them with the saved answers, into the rows the
 * student answers: CHOICE and MULTANSWER questions become choice rows, SHORT_TEXT and LONG_TEXT
 * text rows.
 */
class SubmitUiMapper {

    /**
     * Null questions give an empty list; the index feeds the fallback position.
     */
    fun toQuestionsUi(response: QuestionsResponse): List<QuestionUI> =
        response.questions.orEmpty().mapIndexed { index, question -> toQuestionUi(question, index) }

    private fun toQuestionUi(question: QuestionDTO, index: Int): QuestionUI {
        val id = question.id.orEmpty()
        val type = typeOf(question.type)
        // Whole values lose the decimal: 5.0 gives "5", 2.5 gives "2.5", and no value gives "0".
        val points = (question.maxPoints ?: 0.0).let { if (it % 1.0 == 0.0) it.toInt().toString() else it.toString() }
        // The third question without a position shows "3".
        val position = (question.position ?: (index + 1)).toString()
        return when (type) {
            AssessmentTypes.SINGLE_CHOICE, AssessmentTypes.MULTIPLE_CHOICE -> QuestionUI.QuestionChoiceUI(
                id = id,
                type = type,
                title = question.title.orEmpty(),
                description = question.description.orEmpty(),
                points = points,
                requiredAnswer = question.required ?: false,
                position = position,
                choices = question.choices.orEmpty().map {
                    // Each choice keeps its question's id, and a null selected flag counts as not
                    // selected.
                    AnswerChoiceUI(it.id.orEmpty(), id, it.title.orEmpty(), it.selected == true)
                }
            )
            AssessmentTypes.SHORT_ANSWER_INTEGER, AssessmentTypes.LONG_ANSWER -> QuestionUI.QuestionTextUI(
                id = id,
                type = type,
                title = question.title.orEmpty(),
                description = question.description.orEmpty(),
                points = points,
                requiredAnswer = question.required ?: false,
                position = position,
                textAnswer = question.textAnswer,
                charLimit = (question.charLimit ?: 0).toString()
            )
        }
    }

    /**
     * Compared case-insensitively: CHOICE and MULTANSWER give choice rows, LONG_TEXT the long text
     * row, and any other value, null included, the short text row.
     */
    private fun typeOf(apiType: String?): AssessmentTypes = when (apiType?.uppercase()) {
        "CHOICE" -> AssessmentTypes.SINGLE_CHOICE
        "MULTANSWER" -> AssessmentTypes.MULTIPLE_CHOICE
        "LONG_TEXT" -> AssessmentTypes.LONG_ANSWER
        else -> AssessmentTypes.SHORT_ANSWER_INTEGER
    }
}
