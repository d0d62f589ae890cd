package app.forms.ui

import an.e_2
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.i1
import app.core.State
import app.helpers.NavigationViewModel
import callbacks.IndexedObserver
import dq.w
import app.model.EventsData
import formdata.FormsRepository
import formstate.FormSubmitState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.organization.OrganizationRepository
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
    val formState = e_2.k(FilteredFlow(w(organizationRepository.eventsData)), null, 3)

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
        mutableUiState.addSource(i1.J(mutableFormId, FormIdTransform(this)), IndexedObserver(8, this))
    }

}
