/*
 * Feeds a paged list from a token-keyed source. Subclasses supply a Flow of loading, success or
 * error states per page, and this class hands each successful page to the paging callback while
 * posting every state to LiveData. The next token from each page becomes the key for the following
 * loadAfter. Loads run in a scope tied to job, which invalidate cancels.
 */
package app.pagination

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import app.core.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

abstract class TokenBaseListDataSource<ListItem : Any, DomainType : Any>() : PageKeyedDataSource<String, ListItem>() {

    // Re-runs the last failed load; cleared after a successful page load
    var retryAction: (() -> Any)? = null

    /**
     * Parent of every load coroutine, so cancelling it stops all fetches that are still running.
     */
    val job: Job = Job()
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + job)

    private val _networkState = MutableLiveData<State<Any>>()
    /**
     * Only loadInitial writes this, so observers can tell a first-page failure apart from a
     * failure while appending.
     */
    private val _refreshState = MutableLiveData<State<Any>>()

    val networkState: LiveData<State<Any>> = _networkState

    val refreshState: LiveData<State<Any>> = _refreshState

    override fun invalidate() {
        super.invalidate()
        // Cancelling after super.invalidate stops pending fetches from collecting for a source the
        // paging library has already dropped.
        scope.cancel()
    }

    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, ListItem>) {
        scope.launch(Dispatchers.IO) {
            // The first page always asks for 20 items with an empty token, whatever size params
            // requests.
            fetchPage(20, "").collect {
                when (it) {
                    is State.StateSuccess -> {
                        val itemList = it.data!!.toItems()
                        val mappedItemList = itemList.processItems()
                        // An empty first page is handed on too, so the list is delivered empty.
                        callback.onResult(mappedItemList,
                            null,
                            it.data!!.getNext().takeIf { it.isNotBlank() })
                        val state = State.StateSuccess(Any())
                        _networkState.postValue(state)
                        _refreshState.postValue(state)
                    }

                    is State.StateError -> {
                        // The closure captures the original params and callback, so invoking it
                        // repeats the whole initial load.
                        retryAction = { loadInitial(params, callback) }
                        val state = State.StateError(Any(), it.message, it.errorCode)
                        _networkState.postValue(state)
                        _refreshState.postValue(state)
                    }

                    else -> {
                        val state = State.StateLoading(Any())
                        _networkState.postValue(state)
                        _refreshState.postValue(state)
                    }
                }
            }
        }
    }

    /**
     * Nothing is ever prepended, which matches the null previous key passed in loadInitial.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, ListItem>) {
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, ListItem>) {
        scope.launch(Dispatchers.IO) {
            fetchPage(params.requestedLoadSize, params.key).collect {
                when (it) {
                    is State.StateSuccess -> {
                        // Cleared only on success, so a later error installs a fresh retry for the
                        // new key.
                        retryAction = null
                        val itemList = it.data!!.toItems()
                        val mappedItemList = itemList.processItems()
                        // A blank next token becomes null, which tells the paging library there
                        // are no more pages. For example, getNext() returning "" ends loading
                        // after this page.
                        callback.onResult(mappedItemList, it.data!!.getNext().takeIf { it.isNotBlank() })
                        _networkState.postValue(State.StateSuccess(Any()))
                    }

                    is State.StateError -> {
                        retryAction = { loadAfter(params, callback) }
                        val state = State.StateError(Any(), it.message, it.errorCode)
                        _networkState.postValue(state)
                    }

                    else -> {
                        val state = State.StateLoading(Any())
                        _networkState.postValue(state)
                    }
                }
            }
        }
    }

    /**
     * pageToken is empty for the first page and otherwise the non-blank token from the previous
     * page's getNext.
     */
    abstract fun fetchPage(
        pageSize: Int, pageToken: String): Flow<State<DomainType>>

    abstract fun DomainType.toItems(): List<ListItem>

    abstract fun DomainType.getNext(): String

    abstract fun DomainType.getItemPosition(): Int

    /**
     * Runs in the load coroutine before items reach the callback. The default returns the list
     * unchanged.
     */
    open suspend fun List<ListItem>.processItems(): List<ListItem> {
        return this
    }
}
