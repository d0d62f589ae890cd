/*
 * Holds the staff screen's state: a paged StaffMemberUI list loaded through the staff data source
 * factory, load states from whichever data source the factory last created, and the chosen group
 * and search query. Choosing a group or changing the query writes new parameters into the factory
 * and invalidates it, so the paged list reloads from a fresh data source.
 */
package app.staff.presentation

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import androidx.lifecycle.asLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.branelor.media.staff.ui.model.StaffMemberUI
import app.core.State
import app.helpers.NavigationViewModel
import kotlinx.coroutines.flow.filter
import app.model.NamedId
import app.model.NamedIdFactory
import organization.OrganizationRepository
import app.pagination.Listing
import staff.StaffDataFactory
import staff.StaffDataSource

class StaffViewModel(
    organizationRepository: OrganizationRepository,
    val staffDataSourceFactory: StaffDataFactory,
    val mapper: NamedIdFactory
) : NavigationViewModel() {

    /**
     * Items from the repository flows with an id of 0 or less never reach observers.
     */
    val activeStaffLiveData = organizationRepository.classItem.filter { temp ->
        temp.id > 0L
    }.asLiveData()

    val inactiveStaffLiveData = organizationRepository.eventsData.filter { temp ->
        temp.id > 0L
    }.asLiveData()

    val pagingHelper: Listing<StaffMemberUI>

    val selectedMember = MutableLiveData<NamedId>()
    val staffList = MutableLiveData<List<NamedId>>()
    val pagedStaffList: LiveData<PagedList<StaffMemberUI>>
    val uiState: LiveData<State<Any>>

    init {
        // Pages of 20 with a first load of 60, which covers three pages; without placeholders the
        // list holds only loaded items.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .setPrefetchDistance(20)
            .setInitialLoadSizeHint(60)
            .build()
        val executor = ArchTaskExecutor.getIOThreadExecutor()
        @Suppress("UNCHECKED_CAST")
        val builder = LivePagedListBuilder(staffDataSourceFactory as DataSource.Factory<Int, StaffMemberUI>, config)
            .setFetchExecutor(executor)
            .build()
        // Each state uses switchMap on pagedStateLiveData, so after every invalidate it follows
        // the new StaffDataSource's paginationState or refreshState.
        pagingHelper = Listing(
            builder,
            staffDataSourceFactory.pagedStateLiveData.switchMap { ActiveStaffListMapper().apply(it as StaffDataSource) },
            staffDataSourceFactory.pagedStateLiveData.switchMap { InactiveStaffListMapper().apply(it as StaffDataSource) },
            { staffDataSourceFactory.invalidate() },
            { staffDataSourceFactory.retry() },
            { staffDataSourceFactory.clearJobs() }

        )

        pagedStaffList = pagingHelper.pagedList
        uiState = pagingHelper.refreshState
    }

    /** The dispatchers' names: the group filters, the chosen group, the list's load state. */
    val filters: LiveData<List<NamedId>> get() = staffList
    val selectedFilter: LiveData<NamedId> get() = selectedMember
    @JvmField
    val staffState: LiveData<State<Any>> = uiState

    /** Keeps the next page source on the chosen group (null: every group); selectMember reloads. */
    fun applyFilter(filter: NamedId?) = staffDataSourceFactory.setGroupId(filter?.id)

    override fun onCleared() {
        pagingHelper.clearCoroutineJobs.invoke()
    }

    fun refreshList(query: String?) {
        // A non-null query of one character matches neither branch and changes nothing. A search
        // of two or more characters stays within the selected group.
        if (query == null) return
        staffDataSourceFactory.run {
            if (query.length >= 2) {
                setGroupId(selectedMember.value?.id)
                setQuery(query)
                invalidate()
            } else if (query.isEmpty()) {
                // An empty query also clears the group filter
                setGroupId(null)
                setQuery(null)
                invalidate()
            }
        }
    }

    fun selectMember(staff: NamedId?) {

        // Stores the matching staffList entry, not the passed object; if no entry has that id, or
        // staffList is still empty, the value becomes null and the group filter is cleared.
        selectedMember.value = staffList.value.orEmpty().filter { each ->
            each.id == staff?.id
        }.getOrNull(0)

        staffDataSourceFactory.setGroupId(selectedMember.value?.id)
        // The invalidate makes the factory create a new data source with this group id.
        staffDataSourceFactory.invalidate()
    }

    /** Opens the details sheet of a tapped member. */
    fun openMember(staffMember: StaffMemberUI, position: Int) {
        navigateTo(StaffToDetailAction(staffMember, position))
    }

    /**
     * Supplies the data source's paginationState as the first state passed to Listing.
     */
    private class ActiveStaffListMapper : androidx.arch.core.util.Function<StaffDataSource, LiveData<State<Any>>> {
        override fun apply(input: StaffDataSource): LiveData<State<Any>> {
            return input.paginationState
        }
    }

    private class InactiveStaffListMapper : androidx.arch.core.util.Function<StaffDataSource, LiveData<State<Any>>> {
        override fun apply(input: StaffDataSource): LiveData<State<Any>> {
            return input.refreshState
        }
    }
}
