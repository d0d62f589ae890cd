/*
 * Loads the events screen's list page by page from EventsFactory and exposes the organization's
 * events data and submitted data as LiveData, passing on only values whose id is positive. Date
 * and filter changes are written into the factory (query, groupId) and the factory is then
 * invalidated, so the paged list and its states reload from a new data source. loadingState is the
 * same object that the calendar toggle accessors return, so writes through either name reach both
 * sets of observers. The factory's coroutine jobs are cleared in onCleared.
 */
package app.events.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.asLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import calendarmodel.BaseCalendarViewModel
import app.calendar.paging.CalendarApiHolder
import app.pagination.BasePagedDataSource
import app.events.list.EventsFactory
import app.events.model.ExpandableItem
import app.model.NamedId
import app.model.NamedIdFactory
import app.core.State
import app.organization.OrganizationRepository
import app.model.EventsData
import app.model.ClassItem as SubmittedEventsData
import app.pagination.Listing
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow

class EventsViewModel(
    calendarRepository: CalendarApiHolder,
    organizationRepository: OrganizationRepository,
    @JvmField val eventsDataSourceFactory: EventsFactory,
    private val mapper: NamedIdFactory
) : BaseCalendarViewModel(calendarRepository) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * asLiveData collects the wrapped flow only while the LiveData is observed, and any value with
     * id 0 or less never reaches observers.
     */
    val eventsFlow: LiveData<EventsData> =
            ActiveEventsFlow(organizationRepository.eventsData.asStateFlow()).asLiveData()

    val submittedFlow: LiveData<SubmittedEventsData> =
            SubmittedEventsFlow(organizationRepository.submittedEventsData.asStateFlow()).asLiveData()

    /**
     * selectedEventSource keeps the instance assigned here, so replacing selectedEvent would leave
     * observers of the source on the old object and updates must go through its value.
     */
    var selectedEvent = MutableLiveData<ExpandableItem>()
    val selectedEventSource: LiveData<ExpandableItem> = selectedEvent
    var eventList = MutableLiveData<List<ExpandableItem>>()
    /**
     * Starts as (false, false) and is the object returned by mutableCalendarToggle and
     * calendarToggle.
     */
    val loadingState = MutableLiveData(Pair(false, false))
    val loadingStateSource: LiveData<Pair<Boolean, Boolean>> = loadingState

    /** Whether the month calendar shows (first) and whether a tap asked for it (second). */
    val mutableCalendarToggle: MutableLiveData<Pair<Boolean, Boolean>> get() = loadingState
    val calendarToggle: LiveData<Pair<Boolean, Boolean>> get() = loadingStateSource

    /** The section's filters, as the filter dialog lists them. */
    val filters: LiveData<List<NamedId>> by lazy {
        // Lazy, so a single mapped LiveData is shared; it has no value until eventsFlow emits, and
        // then each answer becomes mapper.create(title, id).
        eventsFlow.map { section -> section.answers.map { mapper.create(it.title, it.id) } }
    }

    /** The filter picked, or null for all events. */
    val selectedFilter = MutableLiveData<NamedId?>()

    val filterMapper: NamedIdFactory get() = mapper
    private val eventsSignal: MutableLiveData<ExpandableItem> = MutableLiveData()
    val eventsSignalSource: LiveData<ExpandableItem> = eventsSignal
    private val refreshSignal: MutableLiveData<ExpandableItem> = MutableLiveData()
    val refreshSignalSource: LiveData<ExpandableItem> = refreshSignal
    private val clearSignal: MutableLiveData<ExpandableItem> = MutableLiveData()
    val clearSignalSource: LiveData<ExpandableItem> = clearSignal

    private val pagingController: Listing<ExpandableItem>
    val pagedList: LiveData<PagedList<ExpandableItem>>
    val networkState: LiveData<State<Any>>

    init {
        // Pages hold 20 items, the next page is fetched 20 items before the end, the first load
        // asks for 60 (three pages), and placeholders are off; each factory item is cast to
        // ExpandableItem.
        val livePagedList = LivePagedListBuilder(
                eventsDataSourceFactory.map { it as ExpandableItem },
                PagedList.Config.Builder()
                        .setEnablePlaceholders(false)
                        .setPageSize(20)
                        .setPrefetchDistance(20)
                        .setInitialLoadSizeHint(60)
                        .build()
        ).build()
        // switchMap follows whichever data source the factory currently publishes, so after
        // invalidate the new source's pagination and refresh states replace the old ones; the cast
        // requires every source to be a BasePagedDataSource.
        pagingController = Listing(livePagedList,
                resourceState = eventsDataSourceFactory.pagedStateLiveData.switchMap { (it as BasePagedDataSource<*, *>).paginationStateLiveData },
                refreshState = eventsDataSourceFactory.pagedStateLiveData.switchMap { (it as BasePagedDataSource<*, *>).refreshStateLiveData },
                refresh = { eventsDataSourceFactory.invalidate() },
                retry = { eventsDataSourceFactory.retry() },
                clearCoroutineJobs = { eventsDataSourceFactory.clearJobs() })
        pagedList = pagingController.pagedList
        networkState = pagingController.resourceState
    }

    override fun onCleared() {
        super.onCleared()
        pagingController.clearCoroutineJobs()
    }

    override fun refresh() {
        // Sets the pair to (false, true) for both loading and calendar toggle observers; it does
        // not invalidate the paged data.
        loadingState.value = Pair(false, true)
    }

    override fun getEvents(): LiveData<List<ExpandableItem>> {
        // Each selection change becomes a one-item list; a new mapped LiveData is created on
        // every call.
        return selectedEventSource.map { listOf(it) }
    }

    override fun setSelectedDate(selectedDate: String) {
        // The query is written only when it differs, but invalidate runs on every call, so picking
        // the same date still reloads.
        if (selectedDate != eventsDataSourceFactory.query) eventsDataSourceFactory.query = selectedDate
        eventsDataSourceFactory.invalidate()
    }

    /**
     * Picks the section's filter [id] (null, or one the section lacks, for all events) and loads
     * the events again for it.
     */
    fun selectFilter(id: Long?) {
        // An id missing from the filters, or filters not loaded yet, gives null and so all events;
        // with filters A(3) and B(7), selectFilter(5) sets null and groupId becomes null.
        selectedFilter.value = filters.value?.firstOrNull { it.id == id }
        eventsDataSourceFactory.groupId = selectedFilter.value?.id
        eventsDataSourceFactory.invalidate()
    }

    fun selectEvent(id: Long?) {
        // eventList is searched when it is set, even without a match; only a null eventList falls
        // back to the loaded pages, and a null id always finds nothing.
        val event = (eventList.value ?: pagedList.value?.snapshot())?.firstOrNull { (id != null) && (it.id == id) }
        // A null result is also posted, which clears the selection.
        selectedEvent.value = event
    }

    // Passes on only values with a positive id
    class ActiveEventsFlow(private val flow: Flow<EventsData>) : Flow<EventsData> {
        override suspend fun collect(collector: FlowCollector<EventsData>) {
            flow.collect(ActiveEventsCollector(collector))
        }

        /**
         * Wraps the downstream collector; values that are dropped are never forwarded, so the
         * upstream goes on without waiting on the downstream for them.
         */
        class ActiveEventsCollector(private val collector: FlowCollector<EventsData>) : FlowCollector<EventsData> {
            override suspend fun emit(value: EventsData) {
                if (value.id > 0L) {
                    collector.emit(value)
                }
            }
        }
    }

    // Passes on only values with a positive id
    class SubmittedEventsFlow(private val flow: Flow<SubmittedEventsData>) : Flow<SubmittedEventsData> {
        override suspend fun collect(collector: FlowCollector<SubmittedEventsData>) {
            flow.collect(SubmittedEventsCollector(collector))
        }

        /**
         * Same rule as ActiveEventsCollector, applied to submitted data.
         */
        class SubmittedEventsCollector(private val collector: FlowCollector<SubmittedEventsData>) : FlowCollector<SubmittedEventsData> {
            override suspend fun emit(value: SubmittedEventsData) {
                if (value.id > 0L) {
                    collector.emit(value)
                }
            }
        }
    }
}
