/*
 * Loads a form's elements, turns them into Question objects for display, then validates and sends
 * the answers. setForm stores the form and collects the repository's element states through
 * SetFormCollector. That collector maps each successful non-empty list into typed questions in
 * elementsLive. submit reads those questions and publishes any unanswered required ones, with the
 * first of them as a one-shot event. It stops early when nothing is answered, and otherwise sends
 * the answers and reports failure as a one-shot flag. setForm must run before submit, because
 * submit reads the lateinit form.
 */
package app.forms.details

import app.core.DateParser
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.core.OneShotEvent
import app.core.State
import app.forms.elements.FormElement
import app.forms.repository.FormElementsRepository
import app.helpers.NavigationViewModel
import app.organization.OrganizationRepository
import app.organization.model.ClassItem
import app.question.Question
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import forms.FormValidation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.ArrayList

class FormV2DetailsViewModel(
    organizationRepository: OrganizationRepository,
    private val repository: FormElementsRepository,
    private val mapper: ChoiceListMapper
) : NavigationViewModel() {

    /**
     * The setter is renamed on the JVM because its default name, setForm(FormV2), would clash with
     * the setForm function below; Kotlin callers still assign form normally.
     */
    @set:JvmName("assignForm")
    lateinit var form: FormV2

    /**
     * Event for a required question
     */
    private val _requiredQuestionEvent = MutableLiveData<OneShotEvent<RequiredQuestion>>()
    val requiredQuestionLive = _requiredQuestionEvent

    private val _answers = MutableLiveData<MutableList<Any>>(ArrayList())

    /* Elements of the form
     *
     * One element corresponds to one question */
    private val _elements = MutableLiveData<List<Question>>()
    val elementsLive = _elements

    /**
     * Required questions list
     * */
    private val _requiredQuestions = MutableLiveData<List<RequiredQuestion>>()
    val requiredQuestionsLive = _requiredQuestions

    private val _submitResult = MutableLiveData<OneShotEvent<Boolean>>()
    val submitResultLive = _submitResult

    private val _saveResult = MutableLiveData<OneShotEvent<Boolean>>()
    val saveResultLive = _saveResult

    /**
     * A required question and its position in the form
     */
    data class RequiredQuestion(val questionUI: Question, val index: Int)

    // Current item of the organization repository, filtered by its id
    private val formElements = FilterCollector(organizationRepository.classItem).asLiveData()

    /**
     * Filter collector
     *
     * passes on only the upstream items whose id is accepted
     */
    private class FilterCollector(private val upstream: Flow<ClassItem>) : Flow<ClassItem> {
        /**
         * Wraps the downstream collector so every upstream value passes through
         * FilterCollectorEmitter; upstream collection starts only when this flow is collected.
         */
        override suspend fun collect(collector: FlowCollector<ClassItem>) {
            upstream.collect(FilterCollectorEmitter(collector))
        }
    }

    /**
     * Emits an item downstream only if its id is accepted
     */
    private class FilterCollectorEmitter(private val downstream: FlowCollector<ClassItem>) : FlowCollector<ClassItem> {
        override suspend fun emit(value: ClassItem) {
            // Values that fail DateParser.isValidId are dropped without any signal, and the flow
            // keeps running for later values.
            if (DateParser.isValidId(value.id)) {
                downstream.emit(value)
            }
        }
    }

    /**
     * Set form collector
     *
     * transform the form elements to list of [Question] object
     */
    class SetFormCollector(private val viewModel: FormV2DetailsViewModel) : FlowCollector<State<List<FormElement>?>> {
        /**
         * Only StateSuccess changes anything; any other state leaves elementsLive as it was.
         */
        override suspend fun emit(value: State<List<FormElement>?>) {
            when (value) {
                is State.StateSuccess -> {
                    // A null list and an empty list are treated the same, so an empty success
                    // keeps the previous questions instead of clearing them.
                    val list = if (value.data.isNullOrEmpty()) null else value.data
                    list?.let { questions ->
                        viewModel._elements.value =
                            viewModel.mapper.run {
                                questions.map {
                                    // Unknown types fall through to TextQuestion with the raw
                                    // maxLength. SHORT_ANSWER uses 100 when DateParser.isPositive
                                    // rejects maxLength, and DATE_TIME turns a null format into
                                    // "date_time".
                                    when (it.type) {
                                        "MULTIPLE_CHOICE" -> {
                                            // multiSelection true always gives a
                                            // MultiSelectQuestion. With multiSelection false the
                                            // choice count decides: if DateParser.orZero of the
                                            // size gives 5 the element becomes a
                                            // MultiSelectQuestion, and if it gives 3 a
                                            // ListQuestion.
                                            val isMultiSelection = it.multiSelection || DateParser.orZero(it.choices?.size) > 4

                                            if (isMultiSelection) {
                                                Question.MultiSelectQuestion(
                                                    it.id.toInt(),
                                                    it.title,
                                                    it.description,
                                                    it.choices?.let { choices -> toChoices(choices) } ?: emptyList(),
                                                    it.required
                                                )
                                            } else {
                                                Question.ListQuestion(
                                                    it.id.toInt(),
                                                    it.title,
                                                    it.description,
                                                    it.choices?.let { choices -> toChoices(choices) } ?: emptyList(),
                                                    it.required
                                                )
                                            }
                                        }
                                        "SINGLE_CHOICE" -> {
                                            // SINGLE_CHOICE uses the same above-4 threshold but
                                            // never reads multiSelection: above 4 gives an
                                            // OptionListQuestion, otherwise a
                                            // SingleSelectQuestion.
                                            val isMultiSelection = DateParser.orZero(it.choices?.size) > 4
                                            // Missing choices become an empty option list rather
                                            // than null.
                                            val options = it.choices?.let { choices -> toChoices(choices) } ?: emptyList()
                                            if (isMultiSelection) {
                                                Question.OptionListQuestion(
                                                    it.id.toInt(),
                                                    it.title,
                                                    it.description,
                                                    options,
                                                    it.required
                                                )
                                            } else {
                                                Question.SingleSelectQuestion(
                                                    it.id.toInt(),
                                                    it.title,
                                                    it.description,
                                                    options,
                                                    it.required
                                                )
                                            }
                                        }
                                        "PHONE_NUMBER" ->
                                            Question.NumericQuestion(
                                                it.id.toInt(),
                                                it.maxLength,
                                                it.title,
                                                it.description,
                                                it.required
                                            )
                                        "EMAIL" -> Question.EmailQuestion(
                                            it.id.toInt(),
                                            it.maxLength,
                                            it.title,
                                            it.description,
                                            it.required
                                        )
                                        "SHORT_ANSWER" -> Question.TextQuestion(
                                            it.id.toInt(),
                                            if (DateParser.isPositive(it.maxLength)) it.maxLength else 100,
                                            it.title,
                                            it.description,
                                            it.required
                                        )
                                        "DATE_TIME" -> Question.DateQuestion(
                                            it.id.toInt(),
                                            it.title,
                                            it.description,
                                            it.format ?: "date_time",
                                            it.required
                                        )
                                        else -> Question.TextQuestion(
                                            it.id.toInt(),
                                            it.maxLength,
                                            it.title,
                                            it.description,
                                            it.required
                                        )
                                    }
                                }
                            }
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Set selected form
     *
     * loads the elements of the given form into [elementsLive]
     */
    fun setForm(formV2: FormV2) {
        // form is assigned before the launch, so it is already set while the elements are still
        // loading.
        form = formV2
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared; each
        // StateSuccess emitted before then replaces elementsLive.
        viewModelScope.launch {
            repository.getFormElements(formV2.id)
                .collect(SetFormCollector(this@FormV2DetailsViewModel))
        }
    }

    /**
     * Required questions still unanswered after the last submit attempt (empty once all are).
     */
    val requiredAnswersLive = MutableLiveData<List<FormValidation.RequiredAnswer>>()

    /**
     * Sends the answers unless a required question is unanswered (those are marked through
     * [requiredAnswersLive] and [requiredQuestionLive]) or nothing is answered ([saveResultLive], nothing is sent).
     * The result comes as a one-shot "failed" flag in [submitResultLive].
     */
    fun submit() {
        // Before the elements have loaded this is an empty list, so validation runs on no
        // questions.
        val questions = _elements.value.orEmpty()
        val missing = FormValidation.missingRequired(questions)
        // Both lists are refreshed on every call, so an empty result clears markers left by an
        // earlier attempt.
        _requiredQuestions.value = missing.map { RequiredQuestion(it.question, it.position) }
        requiredAnswersLive.value = missing
        if (missing.isNotEmpty()) {
            // Only the first missing question, with its position, is sent as the event.
            _requiredQuestionEvent.value = OneShotEvent(RequiredQuestion(missing[0].question, missing[0].position))
            return
        }
        // Reached only when every required question is answered. If FormValidation.isEmpty reports
        // nothing answered, saveResultLive gets true and no request is made.
        if (FormValidation.isEmpty(questions)) {
            _saveResult.value = OneShotEvent(true)
            return
        }
        viewModelScope.launch {
            // form.id is read from the lateinit property, so reaching this line before setForm
            // throws UninitializedPropertyAccessException.
            val result = repository.submit(form.id, questions)
            // The flag is true on failure: a StateSuccess result posts false, and any other State
            // posts true.
            _submitResult.value = OneShotEvent(result !is State.StateSuccess)
        }
    }
}
