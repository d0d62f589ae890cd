package app.pagination

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.core.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Base class for paginated data sources
 *
 * @param ListItem The type of items in the list
 * @param DomainType The type of data returned from the repository
 */
abstract class BasePagedDataSource<ListItem : Any, DomainType : Any> : PageKeyedDataSource<Int, ListItem>() {
    // Job and coroutine scope
    val job = SupervisorJob()
    /**
     * SupervisorJob keeps one failed load from cancelling sibling loads in the same scope.
     */
    val scope = CoroutineScope(Dispatchers.IO + job)

    // State tracking
    val paginationState = MutableLiveData<State<Any>>()
    val refreshState = MutableLiveData<State<Any>>()
    val paginationStateLiveData = paginationState
    val refreshStateLiveData = refreshState
    var retryAction: (() -> Unit)? = null

    /**
     * Clean up resources when this data source is no longer needed
     */
    override fun invalidate() {
        super.invalidate()
        // Cancelling the scope drops in-flight fetches, so a stale source cannot deliver results
        // after the list is replaced.
        scope.cancel()
    }

    /**
     * Load additional data after the current page
     *
     * @param params Parameters for the load operation
     * @param callback Callback to receive loaded data
     */
    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ListItem>
    ) {
        // Pages are requested with the key Paging hands back, starting at the 2 given by the
        // initial load.
        scope.launch(Dispatchers.IO) {
            fetchPage(params.key, params.requestedLoadSize)
                .collect(LoadAfterResultHandler(callback, params))
        }
    }

    /**
     * Load data before the current page
     * Note: This implementation doesn't support loading before the current page
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, ListItem>
    ) {
        // No implementation needed for backward loading
    }

    /**
     * Load initial data
     *
     * @param params Parameters for the initial load
     * @param callback Callback to receive loaded data
     */
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, ListItem>
    ) {
        scope.launch(Dispatchers.IO) {
            // The initial request is one third of the requested size. With a page size of 20,
            // Paging asks for 60, so 20 items are fetched.
            fetchPage(1, params.requestedLoadSize / 3)
                .collect(LoadInitialResultHandler(callback, params))
        }
    }

    /**
     * Fetch a page of data
     *
     * @param page Page number to fetch
     * @param pageSize Number of items per page
     * @return Flow of State containing the fetched data
     */
    abstract fun fetchPage(page: Int, pageSize: Int): Flow<State<DomainType>>

    /**
     * Map domain objects to list items
     *
     * @param domain Domain object to map
     * @return List of mapped items
     */
    abstract fun mapToItems(domain: DomainType): List<ListItem>

    /**
     * Get the total number of items available
     *
     * @param data The data object containing pagination information
     * @return Total number of items
     */
    abstract fun getTotalCount(data: DomainType): Int

    /**
     * Get the total number of pages available
     *
     * @param data The data object containing pagination information
     * @return Total number of pages
     */
    abstract fun getPageCount(data: DomainType): Int

    /**
     * Handler for loadAfter results
     */
    inner class LoadAfterResultHandler(
        private val callback: LoadCallback<Int, ListItem>,
        private val params: LoadParams<Int>
    ) : FlowCollector<State<DomainType>> {
        override suspend fun emit(value: State<DomainType>) {
            when (value) {
                is State.StateSuccess -> {
                    // A success clears any pending retry, so retry cannot replay a page that
                    // already loaded.
                    retryAction = null
                    val items = mapToItems(value.data)
                    // The next key is null past the last page. With 3 pages, a load of key 3 ends
                    // the list.
                    val nextKey = if (params.key + 1 <= getPageCount(value.data)) {
                        params.key + 1
                    } else {
                        null
                    }
                    callback.onResult(items, nextKey)
                    paginationState.postValue(State.StateSuccess(Any()))
                }
                is State.StateError -> {
                    // The action keeps these params and callback so a retry resumes this exact
                    // page.
                    retryAction = LoadAfterAction(this@BasePagedDataSource, params, callback)
                    paginationState.postValue(State.StateError(Any(), value.message, value.errorCode))
                }
                else -> {
                    // Any other state is treated as loading.
                    paginationState.postValue(State.StateLoading(Any()))
                }
            }
        }
    }

    /**
     * Handler for initial load results
     */
    inner class LoadInitialResultHandler(
        private val callback: LoadInitialCallback<Int, ListItem>,
        private val params: LoadInitialParams<Int>
    ) : FlowCollector<State<DomainType>> {
        override suspend fun emit(value: State<DomainType>) {
            when (value) {
                is State.StateSuccess -> {
                    val items = mapToItems(value.data)

                    // An empty first page is delivered too (the list shows it is empty); a next
                    // page key only if there are more
                    if (items.isEmpty()) callback.onResult(items, null, null)
                    if (items.isNotEmpty()) {
                        val totalCount = getTotalCount(value.data)
                        // Key 2 is offered only when the total exceeds the first fetch. With 60
                        // requested, a total of 20 ends paging, while 21 asks for page 2.
                        val nextKey = if (totalCount > params.requestedLoadSize / 3) {
                            2
                        } else {
                            null
                        }
                        callback.onResult(items, totalCount, nextKey)
                    }

                    // Update states
                    val successState = State.StateSuccess(Any())
                    paginationState.postValue(successState)
                    refreshState.postValue(successState)
                }
                is State.StateError -> {
                    // Initial-load failures are retried through loadInitial with the same params,
                    // not as a later page.
                    retryAction = LoadInitialAction(this@BasePagedDataSource, params, callback)
                    val errorState = State.StateError(Any(), value.message, value.errorCode)
                    // Both states get the error so that page-level and refresh indicators agree.
                    paginationState.postValue(errorState)
                    refreshState.postValue(errorState)
                }
                else -> {
                    val loadingState = State.StateLoading(Any())
                    paginationState.postValue(loadingState)
                    refreshState.postValue(loadingState)
                }
            }
        }
    }
}
