/*
 * Maps a question choice to its title, usable as a plain function.
 */
package app.rooms.gradedview

import assessment.ui.QuestionChoiceUI as QuestionChoiceUi

object OptionTextSelector : Function1<QuestionChoiceUi, String> {
    override fun invoke(choice: QuestionChoiceUi): String {
        return choice.title
    }
}
