/*
 * Models one question's grading result for display, with one variant per answer kind. Both
 * variants carry the same reviewer, feedback and grade data. A text result adds the written
 * answer, and a choice result adds the correct and selected choice lists.
 */
package assessment.ui

import domain.QuestionType

/**
 * The abstract fields let callers read the id, type and points without checking which variant they
 * hold.
 */
sealed class QuestionResultUi {
    abstract val questionId: String
    abstract val type: QuestionType
    abstract val pointsGiven: Int
    abstract val maxPoints: Int


    /**
     * Variant for a written answer, which is stored as a single answerText string.
     */
    data class TextQuestionResultUi(
        override val questionId: String,
        override val type: QuestionType,
        override val pointsGiven: Int,
        override val maxPoints: Int,
        val questionTitle: String,
        val questionDescription: String,
        val reviewer: TeacherUI,
        val feedback: String,
        val alreadyGraded: Boolean,
        val grade: Grade,
        val answerText: String,
    ) : QuestionResultUi()

    /**
     * Keeps the expected choices and the picked choices as separate lists, so their sizes can
     * differ.
     */
    data class ChoiceQuestionResultUi(
        override val questionId: String,
        override val type: QuestionType,
        override val pointsGiven: Int,
        override val maxPoints: Int,
        val questionTitle: String,
        val questionDescription: String,
        val reviewer: TeacherUI,
        val feedback: String,
        val alreadyGraded: Boolean,
        val grade: Grade,
        val correctChoices: List<QuestionChoiceUI>,
        val selectedChoices: List<QuestionChoiceUI>
    ) : QuestionResultUi()
}
