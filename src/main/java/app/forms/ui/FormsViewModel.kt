package app.forms.ui

import androidx.lifecycle.asLiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.i1
import androidx.lifecycle.switchMap
import app.core.State
import app.helpers.NavigationViewModel
import callbacks.IndexedObserver
import androidx.lifecycle.LiveData
import events.EventsData
import formdata.FormsRepository
import formstate.FormSubmitState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import organization.OrganizationRepository
import transforms.FormIdTransform

/**
 * View model for the forms screen. It exposes submit results, form events and the UI state as
 * LiveData.
 */
class FormsViewModel(
    private val repository: FormsRepository,
    organizationRepository: OrganizationRepository,
) : NavigationViewModel() {
    /**
     * formState only sees events data whose id is above zero. Ids of zero or below are dropped
     * before they reach it.
     */
    val formState = FilteredFlow(organizationRepository.eventsData).asLiveData()

    /**
     * Internal so that SubmitFormAction can post to it. Outside readers use submitResult.
     */
    internal val mutableSubmitResult = MutableLiveData<State<Any>>()
    val submitResult: MutableLiveData<State<Any>> = mutableSubmitResult
    private val mutableSubmitEnabled = MutableLiveData<Boolean>()
    val submitEnabled: MutableLiveData<Boolean> = mutableSubmitEnabled
    internal val mutableFormEvents = MutableLiveData<State<*>>()
    val formEvents: MutableLiveData<State<*>> = mutableFormEvents
    private val mutableFormId = MutableLiveData<String>()
    private val mutableUiState = MediatorLiveData<FormSubmitState>()
    val uiState = mutableUiState

    /** The repository the form loads through (FormIdTransform) and the answers are sent with. */
    val formsRepository: FormsRepository get() = repository

    /** The submit states as the sending icon polls them: Loading until a result arrives. */
    @Suppress("UNCHECKED_CAST")
    val submitStatus: LiveData<State<*>> get() = submitResult as LiveData<State<*>>

    /** Names the submit click sets: loading while sending, and the submit state itself. */
    @JvmField
    val isLoading = MutableLiveData<Boolean>()
    @JvmField
    val submitState: MutableLiveData<State<Any>> = mutableSubmitResult

    /** Shows [state] as the screen's form, laid out afresh. */
    fun showForm(state: FormSubmitState) {
        mutableUiState.value = state
    }

    // Passes on only the values whose id is positive
    private class FilteredFlow(private val upstream: Flow<EventsData>) : Flow<EventsData> {
        override suspend fun collect(collector: FlowCollector<EventsData>) {
            upstream.collect(FilteredCollector(collector))
        }

        private class FilteredCollector(private val downstream: FlowCollector<EventsData>) : FlowCollector<EventsData> {
            override suspend fun emit(value: EventsData) {
                // The test is strictly greater than zero, so an id of 0 is dropped as well.
                if (value.id > 0L) downstream.emit(value)
            }
        }
    }

     init {
        // uiState follows the form id. Each new id passes through FormIdTransform before it
        // reaches the mediator.
        mutableUiState.addSource(mutableFormId.switchMap(FormIdTransform(this)), IndexedObserver(8, this))
        // The form id is the chosen forms section's id, so each section chosen loads its form.
        mutableUiState.addSource(formState) { mutableFormId.value = it.id.toString() }
    }

}
