/*
 * Acts as the paging factory. Each create() makes a data source with its own coroutine scope and
 * records it as current, and every source posts to the one shared refreshState. refresh()
 * invalidates the current source, after which the paged list asks create() for a new one. clear()
 * cancels only the current source's scope.
 */
package notificationsdomain

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.core.State
import app.notifications.NotificationsGateway
import app.notifications.NotificationsSource
import app.notifications.domain.NotificationItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.launch

/**
 * The notifications list of the chosen section, newest first, page by page (one
 * NotificationsSource a page). [refreshState] follows the first page of the current list.
 */
class NotificationsUseCase(private val gateway: NotificationsGateway) : DataSource.Factory<Int, NotificationItem>() {

    val refreshState = MutableLiveData<State<Any>>()
    /**
     * Only the newest source is kept, so refresh() and clear() never reach older, already
     * invalidated ones.
     */
    private var current: NotificationsDataSource? = null

    override fun create(): DataSource<Int, NotificationItem> =
        NotificationsDataSource(gateway, refreshState).also { current = it }

    /** Drops the list, so it loads again from the first page. */
    fun refresh() {
        current?.invalidate()
    }

    fun clear() {
        current?.scope?.cancel()
    }

    class NotificationsDataSource(
        private val gateway: NotificationsGateway,
        private val refreshState: MutableLiveData<State<Any>>,
    ) : PageKeyedDataSource<Int, NotificationItem>() {

        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

        override fun invalidate() {
            super.invalidate()
            // Cancelling the scope stops pending page loads that belong to the dropped list.
            scope.cancel()
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, NotificationItem>) {
            // postValue is used rather than setValue, since paging may call loadInitial off the
            // main thread.
            refreshState.postValue(State.StateLoading(Unit))
            scope.launch {
                // The requested load size is ignored: the first load always asks for page 1 with
                // PAGE_SIZE rows, and only the flow's last state counts.
                val state = NotificationsSource(gateway, PAGE_SIZE, 1).flow.last()
                val page = state.data
                // The next key is 2 only on success with rows and more than one page. For example,
                // pageCount 3 gives key 2, while pageCount 1, an empty page or an error gives null
                // and ends the list. The previous key is always null.
                callback.onResult(page.items, null, if (state is State.StateSuccess && page.items.isNotEmpty() && page.pageCount > 1) 2 else null)
                // Any final state other than an error, success or otherwise, is posted as success.
                refreshState.postValue(if (state is State.StateError) State.StateError(Unit, state.message, state.errorCode) else State.StateSuccess(Unit))
            }
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, NotificationItem>) {
            scope.launch {
                val state = NotificationsSource(gateway, PAGE_SIZE, params.key).flow.last()
                val page = state.data
                // Traced with pageCount 3: key 2 gives next key 3, and key 3 gives null, ending
                // the list. An error or an empty page also ends it.
                callback.onResult(page.items, if (state is State.StateSuccess && page.items.isNotEmpty() && params.key < page.pageCount) params.key + 1 else null)
            }
        }

        /**
         * Paging only moves forward from page 1, so this never loads anything.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, NotificationItem>) = Unit
    }

    companion object {
        /**
         * Shared by the paged list config and every page request the sources make.
         */
        const val PAGE_SIZE = 20
    }
}
