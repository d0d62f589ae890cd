/*
 * Builds the paged album list over dataHolder with pages of 20, a prefetch distance of 20 and a
 * first load of 60, so the first request asks for three pages' worth. Picking a filter with
 * setSelection only records it. FilterState.refresh writes selectedId into dataHolder and
 * invalidates it, and the list then reloads from its first page.
 */
package app.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.core.State
import app.feeds.model.FeedSection
import app.helpers.NavigationViewModel
import app.livefeed.LiveFeedDataHolder
import app.model.AnswerItem
import app.model.EventsData
import app.model.NamedIdFactory
import app.organization.OrganizationRepository
import app.pagination.BasePagedDataSource
import kotlinx.coroutines.flow.filter

/**
 * The live feed: its photo albums page by page, the section's filters and the one picked.
 */
class LiveFeedViewModel(
    private val dataHolder: LiveFeedDataHolder,
    organizationRepository: OrganizationRepository,
    val mapper: NamedIdFactory
) : NavigationViewModel() {

    /** The section on screen; only real sections (positive id) are passed on. */
    val liveUpdates: LiveData<EventsData> =
        organizationRepository.eventsData.filter { it.id > 0L }.asLiveData()

    /** The section's filters, offered by the filter menu. */
    @JvmField val loading = MutableLiveData<List<AnswerItem>>()

    /**
     * Writable only through setSelection; items exposes the same LiveData read-only.
     */
    private val selection = MutableLiveData<AnswerItem?>()

    /** The filter picked, or null for all albums. */
    val items: LiveData<AnswerItem?> = selection

    /** The album list, twenty albums a page. */
    val pagedList: LiveData<PagedList<FeedSection>> = LivePagedListBuilder(
        dataHolder.map { it as FeedSection },
        PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(20)
            .setPrefetchDistance(20)
            .setInitialLoadSizeHint(60)
            .build()
    ).build()

    /** Each new page list of albums. */
    val loadState: LiveData<PagedList<FeedSection>> = pagedList

    /** Loading, loaded or failed, for the first page of the current list. */
    val selectedItem: LiveData<State<Any>> =
        dataHolder.pagedStateLiveData.switchMap { (it as BasePagedDataSource<*, *>).refreshStateLiveData }

    val filterState = FilterState()

    fun setSelection(answer: AnswerItem?) {
        // Setting value this way must happen on the main thread.
        selection.value = answer
    }

    fun retry() = dataHolder.retry()

    /**
     * The holder's jobs end together with the view model.
     */
    override fun onCleared() {
        dataHolder.clearJobs()
    }

    /**
     * The filter the list is loaded with; refresh loads the list again from its first page.
     */
    inner class FilterState {
        /**
         * Separate from setSelection; it changes only when a caller sets it, and it takes effect
         * only after refresh.
         */
        var selectedId: Long? = null

        fun refresh() {
            // Set before invalidate, so the reload already sees the new filter.
            dataHolder.filterId = selectedId
            dataHolder.invalidate()
        }
    }
}
