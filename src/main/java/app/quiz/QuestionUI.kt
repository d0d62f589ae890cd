/*
 * Models quiz questions for display as a sealed family with two kinds, free text and choice. Both
 * share id, type, title, description, points and position, all held as strings except type. Each
 * kind has a method that returns a new instance with only its answer part replaced and every other
 * field kept.
 */
package app.quiz

sealed class QuestionUI {

    abstract val id: String
    abstract val type: AssessmentTypes
    abstract val title: String
    abstract val description: String
    abstract val points: String
    abstract val position: String

    data class QuestionTextUI(
        override val id: String,
        override val type: AssessmentTypes,
        override val title: String,
        override val description: String,
        override val points: String,
        val requiredAnswer: Boolean,
        override val position: String,
        val textAnswer: String?,
        val charLimit: String,
    ) : QuestionUI() {
        /**
         * Gives the same result as copy(textAnswer = textAnswer); the arguments must stay in
         * constructor order.
         */
        fun withTextAnswer(textAnswer: String?) =
            QuestionTextUI(
                id,
                type,
                title,
                description,
                points,
                requiredAnswer,
                position,
                textAnswer,
                charLimit
            )
    }

    data class QuestionChoiceUI(
        override val id: String,
        override val type: AssessmentTypes,
        override val title: String,
        override val description: String,
        override val points: String,
        val requiredAnswer: Boolean,
        override val position: String,
        val choices: List<AnswerChoiceUI>,
    ) : QuestionUI() {
        /**
         * Takes an ArrayList though the field is a List; the list is stored as passed, so later
         * changes to it show in the new instance.
         */
        fun withChoices(choices: ArrayList<AnswerChoiceUI>) =
            QuestionChoiceUI(
                id,
                type,
                title,
                description,
                points,
                requiredAnswer,
                position,
                choices
            )

    }

}
