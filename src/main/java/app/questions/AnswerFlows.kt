/*
 * Derives per-choice and per-question views from the stream of edited question lists:
 * AnswerFilterFlow picks one choice from each list, SelectedFlow reduces it to its selected flag
 * without repeats, and SelectedTitlesFlow joins a question's selected titles.
 */
package app.questions

import app.quiz.AnswerChoiceUI
import app.quiz.QuestionUI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The current state of one choice: the choice with the answer's question id and id, as edited. */
class AnswerFilterFlow(
    private val flow: Flow<List<QuestionUI>>,
    private val answer: AnswerChoiceUI
) : Flow<AnswerChoiceUI> {
    override suspend fun collect(collector: FlowCollector<AnswerChoiceUI>) {
        flow.collect { questions ->
            val choice = questions
                .filterIsInstance<QuestionUI.QuestionChoiceUI>()
                .firstOrNull { it.id == answer.questionId }
                ?.choices
                ?.firstOrNull { it.id == answer.id }
            // A list without this question or choice emits nothing, so collectors never see null;
            // a text question with the same id is dropped by the type filter.
            if (choice != null) collector.emit(choice)
        }
    }
}

/** Whether the choice is selected, emitted only when that changes. */
class SelectedFlow(
    private val flow: Flow<AnswerChoiceUI>,
    private val answer: AnswerChoiceUI
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Starts null so the first matching choice always emits; for example, selected flags true,
        // true, false yield true and then false.
        var last: Boolean? = null
        flow.collect { choice ->
            if (choice.id == answer.id && choice.isSelected != last) {
                last = choice.isSelected
                collector.emit(choice.isSelected)
            }
        }
    }
}

/** The titles of a choice question's selected choices, comma-separated. */
class SelectedTitlesFlow(
    private val flow: Flow<List<QuestionUI>>,
    private val questionId: String
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect { questions ->
            val question = questions
                .filterIsInstance<QuestionUI.QuestionChoiceUI>()
                .firstOrNull { it.id == questionId }
            // Emits for every list, even an unchanged one; a missing question gives an empty
            // string, and selected choices A and C give "A, C".
            collector.emit(question?.choices.orEmpty().filter { it.isSelected }.joinToString(", ") { it.title })
        }
    }
}
