/*
 * Holds the combined feed screen's state: a paged feed built from one PagingFactory, its paging
 * and refresh states, and the chosen filter. pagedList and the two state LiveData follow the data
 * source the factory last published. feedPresenter bundles them with refresh, retry and
 * job-clearing callbacks on that factory. selectFilter narrows the feed by setting the factory's
 * lowerBound and then invalidating the factory, and onCleared clears the jobs through
 * feedPresenter.
 */
package app.feed.callbacks

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.feed.model.FeedItem
import app.helpers.NavigationViewModel
import app.model.NamedId
import app.model.NamedIdFactory
import app.organization.OrganizationRepository
import app.organization.model.ClassItem
import app.pagination.Listing
import app.paging.PagingFactory
import app.schoolapp.SchoolAppRepository
import app.pagination.BasePagedDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombinedFeedViewModel constructor(
    organizationRepository: OrganizationRepository,
    val combinedFeedDataSourceFactory: PagingFactory,
    schoolAppRepository: SchoolAppRepository,
    val mapper: NamedIdFactory
) : NavigationViewModel() {

    /** A filter asked for from outside the filter menu; the screen applies it once loaded. */
    val selectedArticle = MutableLiveData<NamedId?>()

    /** The filter the feed is loaded with, or null for the whole feed. */
    val selectedFilter = MutableLiveData<NamedId?>()

    /**
     * Backing list shared with filters; selectFilter matches against this list, so a filter absent
     * from it clears the selection.
     */
    val articlesData = MutableLiveData<List<NamedId>?>()
    val articles: LiveData<List<NamedId>?> = articlesData

    /** The section's filters, offered by the filter menu. */
    val filters: MutableLiveData<List<NamedId>?> get() = articlesData

    /** The factory of the feed's pages; its upper bound is the section, its lower the filter. */
    val dataSourceFactory: PagingFactory get() = combinedFeedDataSourceFactory

    /**
     * With placeholders off, the list holds only loaded items. The first load asks for 60 items
     * (three pages of 20), and the next page is requested once the user is within 20 items of the
     * loaded edge.
     */
    private val pagedListConfig = PagedList.Config.Builder()
        .setEnablePlaceholders(false)
        .setPageSize(20)
        .setPrefetchDistance(20)
        .setInitialLoadSizeHint(60)
        .build()

    // Pages are fetched on the same executor that delivers them.
    private val pagedList = LivePagedListBuilder(combinedFeedDataSourceFactory.map { it as FeedItem }, pagedListConfig)
        .setFetchExecutor(ArchTaskExecutor.getMainThreadExecutor())
        .build()

    /**
     * switchMap moves to each data source the factory publishes, so both values track the current
     * source after every invalidate; a published source that is not a BasePagedDataSource throws
     * at the cast.
     */
    private val primaryItems = combinedFeedDataSourceFactory.pagedStateLiveData.switchMap { (it as BasePagedDataSource<*, *>).paginationStateLiveData }
    private val secondaryItems = combinedFeedDataSourceFactory.pagedStateLiveData.switchMap { (it as BasePagedDataSource<*, *>).refreshStateLiveData }

    val feedPresenter = Listing(
        pagedList,
        primaryItems,
        secondaryItems,
        { combinedFeedDataSourceFactory.invalidate() },
        { combinedFeedDataSourceFactory.retry() },
        { combinedFeedDataSourceFactory.clearJobs() },
    )

    /**
     * Organization updates whose id is 0 or negative never reach observers.
     */
    val feedState = CombinedFeedFilterFlow(organizationRepository.organizationFlow).asLiveData()

    val combinedFeedPagedList: LiveData<PagedList<FeedItem>> = feedPresenter.pagedList

    val networkState = feedPresenter.refreshState

    /**
     * The last callback given to feedPresenter calls clearJobs on the factory.
     */
    override fun onCleared() {
        feedPresenter.clearCoroutineJobs()
    }

    fun selectFilter(article: NamedId?) {
        // Looks the filter up by id in the current list, so the stored value is the list's own
        // item. Null, an unknown id or an empty list gives null, the whole feed. Example: id 5
        // against list ids [3, 5] selects the item with id 5.
        selectedFilter.value = articlesData.value?.firstOrNull { article != null && it.id == article.id }
        val selectedId = selectedFilter.value?.id
        // lowerBound is written only when it changes, but invalidate runs either way, so
        // reselecting the same filter still reloads the feed.
        if (selectedId != combinedFeedDataSourceFactory.lowerBound) {
            combinedFeedDataSourceFactory.lowerBound = selectedId
        }

        combinedFeedDataSourceFactory.invalidate()
    }

    // Passes on only the items whose id is positive.
    class CombinedFeedFilterFlow(private val flow: Flow<ClassItem>) : Flow<ClassItem> {
        /**
         * Each collect call collects the upstream anew, passing every emission through the id
         * check.
         */
        override suspend fun collect(collector: FlowCollector<ClassItem>) {
            flow.collect(FilterFlowCollector(collector))
        }

        class FilterFlowCollector<T : ClassItem>(private val downstream: FlowCollector<T>) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // Values with id 0 or below are skipped without notice; for example, ids 7, 0, 3
                // reach downstream as 7, 3.
                if (value.id > 0L) {
                    downstream.emit(value)
                }
            }
        }
    }
}
