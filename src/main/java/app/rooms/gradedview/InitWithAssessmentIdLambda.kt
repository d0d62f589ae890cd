package app.rooms.gradedview

import app.core.OneShotEvent
import app.core.State
import assessment.ui.Grade
import assessment.ui.QuestionChoiceUI as QuestionChoiceUi
import assessment.ui.QuestionResultUi
import com.branelor.agwsria.R
import domain.AssessmentResult
import domain.QuestionResult
import domain.QuestionType
import app.extensions.orZero

/**
 * Turns one repository state into updates on the view model's observable fields.
 */
class InitWithAssessmentIdLambda(private val viewModel: GradedAssessmentViewModel) {

    suspend operator fun invoke(state: State<AssessmentResult>) {

        // Any state other than Error or Success raises a dialog event.
        if (state !is State.Error && state !is State.Success) {
            viewModel.mutableDialog.value = OneShotEvent(Any())
            viewModel.mutableIsLoading.value = false
        }

        if (state is State.Error) {
            viewModel.mutableErrorMessage.setValue(
                OneShotEvent(
                    viewModel.application.getString(R.string.unable_to_load_content)
                )
            )
            viewModel.mutableIsLoading.value = true
        }

        if (state is State.Success) {
            val result = state.data
            // Results are sorted before indexing, so titles are numbered by sorted position, e.g.
            // the third becomes "3. <title>".
            val questionResults = result.questions
                .sortedWith(NumberComparator<QuestionResult>())
                .mapIndexed { index, questionResult ->
                    val question = questionResult.question
                    val points: Int = questionResult.pointsGiven.orZero()
                        .toInt()
                    val maxPoints: Int = question.maxPoints.orZero().toInt()
                    // Zero points give F, partial points give D, and full or more give A. For
                    // example, 3 of 5 gives D, and 0 of 0 gives F because the zero check comes
                    // first.
                    val grade = when {
                        points == 0 -> Grade.F
                        points < maxPoints -> Grade.D
                        else -> Grade.A
                    }

                    val questionTitle = "${index + 1}. ${question.title}"

                    // This when covers every QuestionType; a new type must be handled here and in
                    // ResultAdapter.
                    when (question.type) {
                        QuestionType.LONG_TEXT,
                        QuestionType.SHORT_TEXT -> QuestionResultUi.TextQuestionResultUi(
                            questionId = question.id,
                            type = question.type,
                            pointsEarned = points,
                            maxPoints = maxPoints,
                            questionTitle = questionTitle,
                            questionDescription = question.description,
                            reviewer = viewModel.uiMapper.toUiModel(questionResult.reviewer),
                            feedback = questionResult.feedback,
                            alreadyGraded = questionResult.autoGraded,
                            grade = grade,
                            answerText = questionResult.answerText
                        )
                        QuestionType.MULTANSWER,
                        QuestionType.CHOICE -> QuestionResultUi.ChoiceQuestionResultUi(
                            questionId = question.id,
                            type = question.type,
                            pointsEarned = points,
                            maxPoints = maxPoints,
                            questionTitle = questionTitle,
                            questionDescription = question.description,
                            reviewer = viewModel.uiMapper.toUiModel(questionResult.reviewer),
                            feedback = questionResult.feedback,
                            alreadyGraded = questionResult.autoGraded,
                            grade = grade,
                            correctChoices = question.choices.filter { it.isCorrect }
                                .map { QuestionChoiceUi(it.id, it.title) },
                            selectedChoices = questionResult.selectedChoices
                                .map { QuestionChoiceUi(it.id, it.title) }
                        )
                    }
                }

            // The value is stored before the empty check, which reads it back.
            viewModel.mutableResults.value = questionResults

            if (viewModel.mutableResults.value.isEmpty()) {

                viewModel.mutableIsLoading.value = true
            }
        }
    }
}
