/*
 * Loads a form's questions and sends its answers through FormsApi, turning API objects into app
 * models and back. getFormElements is a cold flow: it emits Loading, then exactly one final
 * Success or Error each time it is collected. submit suspends until the answers are sent and
 * returns a single state. Only network IOExceptions become Error states; other exceptions reach
 * the caller. The companion's toElement and toAnswers do the mapping without touching the API.
 */
package app.forms.repository

import app.core.State
import app.forms.elements.ElementChoice
import app.forms.elements.FormElement
import app.question.Question
import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormAnswer
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import forms.FormsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.IOException

/**
 * The questions of one submittable form and the sending of its answers, through the forms API.
 */
class FormElementsRepository(val api: FormsApi) {

    /**
     * Loading, then the form's elements in position order (Success), or Error with the server's
     * message when the call fails.
     */
    fun getFormElements(formId: String): Flow<State<List<FormElement>?>> = flow {
        // Loading is emitted before the request, so a collector sees it even when the call fails
        // at once.
        emit(State.StateLoading(null))
        val result: State<List<FormElement>?> = try {
            val response = api.getFormElements(formId)
            val body = response.body()
            // A success status with a null body is still turned into an Error, carrying the
            // response message and HTTP code.
            if (response.isSuccessful && body != null) {
                // A null list gives Success with an empty list. Missing positions sort as 0, so
                // positions 2, null, 1 come out as null, 1, 2, and equal positions keep the
                // server's order.
                State.StateSuccess(body.get().orEmpty().sortedBy { it.position ?: 0 }.map(::toElement))
            } else {
                State.StateError(null, response.message(), response.code())
            }
        } catch (e: IOException) {
            // The error is built without a status code because no response exists; exceptions
            // other than IOException, including any thrown while mapping, reach the collector.
            State.StateError(null, e.message.orEmpty())
        }
        emit(result)
    }

    /**
     * Sends the answered questions of the form; Success carries the stored response's id, Error
     * the server's refusal (for example a required answer it did not get).
     */
    suspend fun submit(formId: String, questions: List<Question>): State<Int?> = try {
        val response = api.submitForm(formId, SubmitFormBody(toAnswers(questions)))
        // A success with no body still counts as Success, with a null id.
        if (response.isSuccessful) State.StateSuccess(response.body()?.id)
        else State.StateError(null, response.message(), response.code())
    } catch (e: IOException) {
        // As in getFormElements, only I/O failures are caught here, so the calling coroutine gets
        // any other exception.
        State.StateError(null, e.message.orEmpty())
    }

    companion object {

        /**
         * Missing fields get defaults: empty strings, false flags and maxLength 0. The type is
         * upper-cased, so "short_answer" becomes SHORT_ANSWER. Choices stay null when the DTO has
         * none, and otherwise follow position order, with a missing position counting as 0.
         */
        fun toElement(dto: FormElementDTO): FormElement {
            val id = dto.id.orEmpty()
            // Each choice's elementId is this element's id parsed as an Int, so "42" gives 42,
            // while a non-numeric id such as "a7" gives 0.
            return FormElement(
                id = id,
                type = dto.elementType.orEmpty().uppercase(),
                title = dto.title.orEmpty(),
                description = dto.description.orEmpty(),
                required = dto.required == true,
                multiSelection = dto.multiSelection == true,
                maxLength = dto.maxLength ?: 0,
                format = dto.format,
                choices = dto.elementChoices?.sortedBy { it.position ?: 0 }?.map { choice ->
                    ElementChoice(choice.id.orEmpty(), id.toIntOrNull() ?: 0, choice.value.orEmpty())
                },
            )
        }

        /**
         * One answer per answered question: the text of a text question, the chosen choice ids
         * of a choice question, "date time" of a date question. Unanswered questions are left out.
         */
        fun toAnswers(questions: List<Question>): List<SubmitFormAnswer> =
            questions.filter { it.isAnswered() }.map { question ->
                val elementId = question.questionId.toString()
                // A question type not listed is still sent, as an answer holding only its element
                // id. For a date "01/05/2024" with a blank time, the blank part is filtered out,
                // so the value is "01/05/2024" with no trailing space.
                when (question) {
                    is Question.TextQuestion -> SubmitFormAnswer(elementId, value = question.text)
                    is Question.NumericQuestion -> SubmitFormAnswer(elementId, value = question.text)
                    is Question.EmailQuestion -> SubmitFormAnswer(elementId, value = question.text)
                    is Question.DateQuestion -> SubmitFormAnswer(elementId, value = listOf(question.date, question.time).filter { it.isNotBlank() }.joinToString(" "))
                    is Question.SingleSelectQuestion -> SubmitFormAnswer(elementId, choiceIds = listOfNotNull(question.getSelectedId()?.toString()))
                    is Question.MultiSelectQuestion -> SubmitFormAnswer(elementId, choiceIds = question.options.filter { it.isSelected }.map { it.id.toString() })
                    is Question.ListQuestion -> SubmitFormAnswer(elementId, choiceIds = question.options.filter { it.isSelected }.map { it.id.toString() })
                    is Question.OptionListQuestion -> SubmitFormAnswer(elementId, choiceIds = question.options.filter { it.isSelected }.map { it.id.toString() })
                    else -> SubmitFormAnswer(elementId)
                }
            }
    }
}
