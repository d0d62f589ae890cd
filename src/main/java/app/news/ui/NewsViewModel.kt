/*
 * Backs the news screen with a paged article list, its refresh state, unread and total counters
 * from the organization repository, and the section's filters with the one picked. selectById
 * searches itemsLiveData, so filters must be set there before a selection can match. Paging jobs
 * started through the factory are cancelled in onCleared.
 */
package app.news.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.helpers.NavigationViewModel
import app.news.model.AnswerItem
import app.news.model.ClassItem
import app.news.model.EventsData
import app.news.model.NewsDataSourceFactory
import app.news.model.NewsMapper
import app.news.model.OrganizationRepository
import app.pagination.Listing
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow

class NewsViewModel(
    organizationRepository: OrganizationRepository,
    val dataSourceFactory: NewsDataSourceFactory,
    private val mapper: NewsMapper
    ) : NavigationViewModel() {

    /**
     * Both counters keep only values with a positive id; a StateFlow replays its current value, so
     * a starting value with id 0 or below is dropped and the LiveData stays empty until a positive
     * one arrives.
     */
    private val countLiveData =
        CountFilterFlow(organizationRepository.observeUnreadNewsItem.asStateFlow()).asLiveData()
    val totalLiveData =
        TotalFilterFlow(organizationRepository.observeTotalNewsItem.asStateFlow()).asLiveData()

    private var selectedItem = MutableLiveData<AnswerItem?>()
    val selectedItemLiveData = selectedItem

    /** The filter picked, or null for all articles (the filter menu pre-selects it). */
    val selectedFilter: LiveData<AnswerItem?> get() = selectedItem

    // The news section's categories, which the filter offers
    /** The news section's filters; the screen sets them from each section it is shown. */
    val itemsLiveData = MutableLiveData<List<AnswerItem>?>()
    val filters: LiveData<List<AnswerItem>?> get() = itemsLiveData

    /**
     * Pages hold 20 items, the first load asks for 60 (three pages), and the next page is fetched
     * when 20 items remain; without placeholders the list holds only loaded items. switchMap
     * follows whichever source sourceLiveData holds, so both states keep tracking the new source
     * after a refresh.
     */
    private val pagingState = Listing(
        pagedList = LivePagedListBuilder(dataSourceFactory,
            PagedList.Config.Builder()
                .setEnablePlaceholders(false)
                .setPageSize(20)
                .setPrefetchDistance(20)
                .setInitialLoadSizeHint(60)
                .build()
        ).build(),
        resourceState = dataSourceFactory.sourceLiveData.switchMap { it.paginationStateLiveData },
        refreshState = dataSourceFactory.sourceLiveData.switchMap { it.refreshStateLiveData },
        refresh = { dataSourceFactory.refresh() },
        retry = { dataSourceFactory.retry() },
        clearCoroutineJobs = { dataSourceFactory.clearCoroutineJobs() }
    )

    val pagedList = pagingState.pagedList
    val networkState = pagingState.refreshState

    override fun onCleared() { pagingState.clearCoroutineJobs() }

    /**
     * A null id, no filters yet, or no match all clear the selection to null; with duplicate ids
     * the first match wins.
     */
    fun selectById(id: Long?) {
        selectedItem.value = itemsLiveData.value?.find {
            id != null && id == it.id
        }
    }

    // Passes on only items whose id is positive.
    private class CountFilterFlow(private val upstream: Flow<ClassItem>) : Flow<ClassItem> {
        private class CountFilterCollector(private val downstream: FlowCollector<ClassItem>) : FlowCollector<ClassItem> {
            override suspend fun emit(value: ClassItem) {
                if(value.id > 0) { downstream.emit(value) }
            }
        }

        /**
         * Each collect wraps the caller's collector afresh, so every collector runs its own
         * upstream collection, which with a StateFlow upstream lasts until the caller is
         * cancelled.
         */
        override suspend fun collect(collector: FlowCollector<ClassItem>) {
            upstream.collect(CountFilterCollector(collector))
        }

    }
    // Passes on only items whose id is positive.
    private class TotalFilterFlow(private val upstream: Flow<EventsData>) : Flow<EventsData> {
        private class TotalFilterCollector(private val downstream: FlowCollector<EventsData>) : FlowCollector<EventsData> {
            override suspend fun emit(value: EventsData) {
                if(value.id > 0) { downstream.emit(value) }
            }
        }

        override suspend fun collect(collector: FlowCollector<EventsData>) {
            upstream.collect(TotalFilterCollector(collector))
        }

    }

}
