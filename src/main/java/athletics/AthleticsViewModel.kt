package athletics

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.core.State
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import calendarmodel.BaseCalendarViewModel
import app.calendar.paging.CalendarApiHolder
import app.model.NamedId
import app.model.NamedIdFactory
import game.AthleticsGame
import app.pagination.BasePagedDataSource
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import app.pagination.Listing
import organization.AnswerItem
import repository.OrganizationRepository
import app.athletics.AthleticsFactory

class AthleticsViewModel(
    calendarRepository: CalendarApiHolder,
    private val organizationRepository: OrganizationRepository,
    val athleticsDataSourceFactory: AthleticsFactory,
    val mapper: NamedIdFactory
) : BaseCalendarViewModel(calendarRepository) {
    val gameClickMutable: MutableLiveData<AthleticsGame> = MutableLiveData()
    val gameClick: LiveData<AthleticsGame> get() = gameClickMutable

    private val gameLongClickMutable: MutableLiveData<AthleticsGame> = MutableLiveData()
    val gameLongClick: LiveData<AthleticsGame> get() = gameLongClickMutable

    private val gameSelectMutable: MutableLiveData<AthleticsGame> = MutableLiveData()
    val gameSelect: LiveData<AthleticsGame> get() = gameSelectMutable

    /**
     * Twenty items per page with an initial load of sixty means the first fetch covers three
     * pages, and a new page loads when twenty rows remain.
     */
    private val pagedListConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPageSize(20)
        .setInitialLoadSizeHint(60)
        .setPrefetchDistance(20)
        .build()
    /**
     * Fetches run on the main-thread executor, so the data source must not block it.
     */
    private val executor = ArchTaskExecutor.getMainThreadExecutor()
    private val pagedListBuilder = LivePagedListBuilder(athleticsDataSourceFactory.map { it as AthleticsGame }, pagedListConfig)
        .setFetchExecutor(executor)
        .build()

    val sourceResourceState = athleticsDataSourceFactory.pagedStateLiveData.switchMap { (it as BasePagedDataSource<*, *>).paginationStateLiveData }
    val sourceRefreshState = athleticsDataSourceFactory.pagedStateLiveData.switchMap { (it as BasePagedDataSource<*, *>).refreshStateLiveData }
    /**
     * sourceRefreshState is passed as the refresh state and sourceResourceState as the
     * resource state.
     */
    val pagedListLiveData = Listing(
        pagedList = pagedListBuilder,
        refreshState = sourceRefreshState,
        resourceState = sourceResourceState,
        refresh = { athleticsDataSourceFactory.invalidate() },
        retry = { athleticsDataSourceFactory.retry() },
        clearCoroutineJobs = { athleticsDataSourceFactory.clearJobs() },
    )

    val pagedList = pagedListLiveData.pagedList
    val networkState = pagedListLiveData.refreshState

    val filteredEventsMutable = MutableLiveData<List<AnswerItem>>()
    private val filteredEventsOutputMutable = MutableLiveData<List<AnswerItem>>()
    val filteredEventsOutput: LiveData<List<AnswerItem>> get() = filteredEventsOutputMutable

    val selectedFiltersMutable = MutableLiveData(Pair(false, false))
    val selectedFilters: LiveData<Pair<Boolean, Boolean>> get() = selectedFiltersMutable

    /** The teams the list is loaded for; the screen loads the list again for each new set. */
    val filterIds = MutableLiveData<ArrayList<Long>>(ArrayList())

    /** The teams picked last, as the filter text counts them. */
    var selectedIds: ArrayList<Long>
        get() = filterIds.value ?: ArrayList()
        set(value) {
            filterIds.value = value
        }

    /** Loading, loaded or failed, for the first page of the current list. */
    val loadingState = sourceRefreshState

    /** The game picked in the list; its link is opened. */
    val eventSelected: LiveData<AthleticsGame> get() = gameClick

    /** True while the first page failed to load. */
    val noNetwork: LiveData<Boolean> = networkState.map { it is State.StateError<*> }

    private val refreshSignalMutable = MutableLiveData<Unit>()

    /** Each value asks the screen to load its list again from the first page. */
    val refreshSignal: LiveData<Unit> = refreshSignalMutable

    /** Loads the games again for the teams [ids], from the chosen date on. */
    fun getAllAthletics(ids: List<Long>) {
        athleticsDataSourceFactory.refresh(athleticsDataSourceFactory.query, ids)
    }

    fun retry() = pagedListLiveData.retry()

    override fun refresh() {
        super.refresh()
        refreshSignalMutable.value = Unit
    }

    override fun onCleared() {
        super.onCleared()
        // Jobs started by the data source factory are cleared here so they do not outlive the view
        // model.
        pagedListLiveData.clearCoroutineJobs()
    }

    override fun openFilters() {
        // The second flag set to true signals that the filter screen should open.
        selectedFiltersMutable.value = Pair(false, true)
    }

    override fun getFilteredEvents(): LiveData<List<AnswerItem>> {
        return filteredEventsOutput
    }

    // Only entries with a positive id are passed on
    val organizationFlow =
        organizationRepository.organization.filterNotNull().filter { it.id > 0L }.asLiveData()
    val schoolFlow =
        organizationRepository.school.filterNotNull().filter { it.id > 0L }.asLiveData()
    override fun setSelectedDate(selectedDate: String) {
        // The current filterIds go with each date change, so filters must be set before the date
        // is chosen.
        athleticsDataSourceFactory.refresh(selectedDate, selectedIds)
    }

    /** The section's filter options (sports, teams), offered by the filter sheet. */
    val sectionFilters: List<AnswerItem> get() = organizationRepository.school.value.answers

    fun applySelectedFilters(newSelectedFilters: List<NamedId>) {
        // The section's filter options (sports, teams) are what the selection is made from
        filteredEventsMutable.value = organizationRepository.school.value.answers
        // Keeps only the events whose id matches one of the selected filters
        filteredEventsOutputMutable.postValue(filteredEventsMutable.value?.filter { event ->
            newSelectedFilters.any { it.id == event.id }
        }.orEmpty())
        // The list is loaded again for the chosen teams (the screen observes filterIds), from the
        // chosen date on
        filterIds.value = ArrayList(newSelectedFilters.map { it.id })
    }
}
