package app.forms.details

import app.forms.elements.ElementChoice
import app.question.AnswerOption

/**
 * Maps [ElementChoice] objects to a list of [AnswerOption] items
 */
class ChoiceListMapper {

    /**
     * Builds a new list in the same order as the input; an empty input gives an empty list.
     */
    fun toChoices(list: List<ElementChoice>): ArrayList<AnswerOption> {
        val newList = arrayListOf<AnswerOption>()
        list.map {
            // The id is narrowed to Int, so ids out of Int range wrap around.
            newList.add(AnswerOption(it.elementId, it.id.toInt(), it.value))
        }
        return newList
    }
}
