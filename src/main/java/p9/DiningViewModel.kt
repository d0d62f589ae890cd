package p9

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.i1
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.helpers.NavigationViewModel
import app.model.AnswerItem
import app.model.NamedIdFactory
import app.pagination.Listing
import app.organization.OrganizationRepository
import datasource.DiningDataSourceFactory
import kotlinx.coroutines.flow.filter
import menu.Menu

class DiningViewModel(
    private val diningDataSourceFactory: DiningDataSourceFactory,
    organizationRepository: OrganizationRepository,
    val mapper: NamedIdFactory
) : NavigationViewModel() {

    /** The dining list's data source factory, as the merged observers read it. */
    val dataSourceFactory: DiningDataSourceFactory get() = diningDataSourceFactory

    // Only organizations with a valid id are passed on
    val organizationLiveData =
        organizationRepository.organizationLiveData.filter { it.id > 0L }.asLiveData()

    /**
     * Same filter as above: organizations with id zero or below never reach observers.
     */
    val secondOrganizationLiveData =
        organizationRepository.secondOrganizationLiveData.filter { it.id > 0L }.asLiveData()

    private val selectedDiningItem = MutableLiveData<Menu?>()
    val selectedDiningItemData: LiveData<Menu?> = selectedDiningItem

    private val selectedOption = MutableLiveData<AnswerItem?>()
    val selectedOptionData: LiveData<AnswerItem?> = selectedOption

    /**
     * Source for option lookups; selection stays null until this list is set.
     */
    val optionsList: MutableLiveData<List<AnswerItem>> = MutableLiveData()

    /**
     * Pages of 20 without placeholders, so the list length grows only as pages load.
     */
    private val diningPager = Listing(
        pagedList = LivePagedListBuilder(
            diningDataSourceFactory,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(20)
                .build()
        ).build(),
        resourceState = dataSourceFactory.sourceLiveData.switchMap { it.networkState },
        refreshState = dataSourceFactory.sourceLiveData.switchMap { it.refreshState },
        refresh = {
            diningDataSourceFactory.refresh()
        },
        retry = {
            diningDataSourceFactory.retry()
        },
        clearCoroutineJobs = {
            diningDataSourceFactory.clear()
        }
    )

    val diningList = diningPager.pagedList

    val refreshState = diningPager.refreshState

    val initialState = diningDataSourceFactory.liveInitialState.asLiveData()

    /**
     * Cancels the data source coroutines so no work outlives this view model.
     */
    override fun onCleared() {
        diningPager.clearCoroutineJobs()
    }

    /** The dispatchers' names: the chosen dining option and the menu shown first. */
    val selectedFilter: LiveData<AnswerItem?> get() = selectedOptionData
    val selectedMenu: LiveData<Menu?> get() = selectedDiningItem

    /**
     * The form the section dispatcher calls by name: [position] is the option's id, null clears
     * the selection. (The vararg only keeps it apart from the form by id; it takes nothing.)
     */
    fun selectOption(position: Long?, vararg none: Unit) = selectOption(id = position)

    /**
     * A null id, an empty or unset list, or an unknown id all clear the selection.
     */
    fun selectOption(id: Long?) {
        selectedOption.value = optionsList.value?.firstOrNull { id == it.id }
    }
}
