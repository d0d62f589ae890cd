package assessment.ui

/**
 * Shared fields let lists score any question without checking its subtype.
 */
sealed class QuestionResultUi {
    abstract val questionId: String
    abstract val type: Int
    /**
     * Points are whole numbers; pointsGiven is not checked against maxPoints.
     */
    abstract val pointsGiven: Int
    abstract val maxPoints: Int


    data class TextQuestionResultUI(
        override val questionId: String,
        override val type: Int,
        override val pointsGiven: Int,
        override val maxPoints: Int,
        val title: String,
        val description: String,
        val reviewer: TeacherUI,
        val feedback: String,
        val autoGraded: Boolean,
        val resultType: Int,
        val answerText: String,
    ) : QuestionResultUi()

    /**
     * Correct and selected choices are separate lists, so either may be empty.
     */
    data class ChoiceQuestionResultUI(
        override val questionId: String,
        override val type: Int,
        override val pointsGiven: Int,
        override val maxPoints: Int,
        val title: String,
        val description: String,
        val reviewer: TeacherUI,
        val feedback: String,
        val autoGraded: Boolean,
        val resultType: Int,
        val correctChoices: List<QuestionChoiceUI>,
        val selectedChoices: List<QuestionChoiceUI>
    ) : QuestionResultUi()
}
