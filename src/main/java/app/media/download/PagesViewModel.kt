package app.media.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.core.State
import app.helpers.NavigationViewModel
import app.media.pages.PageItem
import app.media.pages.PagesRepository
import app.models.ClassItem
import app.models.EventsData
import app.organization.OrganizationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class PagesViewModel(private val pagesRepository: PagesRepository, organizationRepository: OrganizationRepository) :
    NavigationViewModel() {

    /**
     * Items with id zero or below never reach observers of this LiveData.
     */
    val validPageCount = ValidPageCountFlow(organizationRepository.classes).asLiveData()

    val validPageStatus = ValidPageStatusFlow(organizationRepository.events).asLiveData()

    private val fetchAllPages = MutableLiveData<List<PageItem>>()
    val pagesView: LiveData<List<PageItem>> = fetchAllPages

    private val emptyState = MutableLiveData(false)
    val emptyStateView: LiveData<Boolean> = emptyState

    private val selectPage = MutableLiveData<PageItem>()
    val selectedPageView: LiveData<PageItem> = selectPage


    /** The names the screen and its binding read: the pages (one tab each) and the chosen one. */
    val pages: LiveData<List<PageItem>> get() = pagesView
    val tabItems: LiveData<List<PageItem>> get() = pagesView
    val selectedItem: LiveData<PageItem> get() = selectPage
    val selectedPage: LiveData<PageItem> get() = selectedPageView

    /** The chosen page's HTML, which the web view shows. */
    val htmlContent: LiveData<String> = selectedPageView.map { it.content }

    /** Loads the chosen section's pages. */
    fun loadPages() {
        viewModelScope.launch { applyPagesState(pagesRepository.fetchPages()) }
    }

    /**
     * A success replaces the list and sets the empty flag from its size; an error sets only the
     * empty flag and leaves the last list shown.
     */
    private fun applyPagesState(state: State<List<PageItem?>>) {
        if (state is State.Success) {
            val result = state.data
            // The cast hides nulls in the list from the type system; any null entries pass through
            // unchanged.
            fetchAllPages.value = result as List<PageItem>?
            emptyState.value = result.isEmpty()
        }
        if (state is State.Error) {
            emptyState.value = true
        }
    }

    // Forwards only items with a positive id.
    private class ValidPageCountCollector(private val collector: FlowCollector<ClassItem>) : FlowCollector<ClassItem> {
        /**
         * Dropped items are discarded silently rather than ending the flow, so later valid items
         * still arrive.
         */
        override suspend fun emit(value: ClassItem) {
            if (value.id > 0) {
                collector.emit(value)
            }
        }
    }

    /**
     * Wraps the upstream per collection, so each collector gets its own filtering wrapper.
     */
    private class ValidPageCountFlow(private val upstream: Flow<ClassItem>) : Flow<ClassItem> {
        override suspend fun collect(collector: FlowCollector<ClassItem>) {
            upstream.collect(ValidPageCountCollector(collector))
        }
    }

    // Forwards only items with a positive id.
    private class ValidPageStatusCollector(private val collector: FlowCollector<EventsData>) :
        FlowCollector<EventsData> {
        /**
         * Same positive-id rule as ValidPageCountCollector, applied to EventsData.
         */
        override suspend fun emit(value: EventsData) {
            if (value.id > 0) {
                collector.emit(value)
            }
        }
    }

    private class ValidPageStatusFlow(private val upstream: Flow<EventsData>) : Flow<EventsData> {
        override suspend fun collect(collector: FlowCollector<EventsData>) {
            upstream.collect(ValidPageStatusCollector(collector))
        }
    }
}
