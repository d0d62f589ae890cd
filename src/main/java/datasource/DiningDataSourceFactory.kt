/*
 * Provides paged menus from MenuApi to the paging library. Each create() builds a DiningDataSource
 * for the filter option set at that moment, keeps it in a list and posts it to observers. Sources
 * load forward only, one page at a time, on their own IO coroutine scope. They post loading and
 * result states and remember a retry for the last failed load. All sources share one initial-state
 * flow, so the screen sees the first-page state of whichever source loaded most recently, and
 * clear cancels every scope.
 */
package datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.core.State
import app.menus.api.MenuApi
import app.menus.dto.MenuItemDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import menu.Menu
import java.io.IOException

/**
 * Pages of the dining section's menus, day by day in date order, for the filter option
 * [selectedItemId] (null: every menu). [refresh] starts over with the current option.
 */
class DiningDataSourceFactory(private val api: MenuApi) : DataSource.Factory<Int, Menu>() {

    /**
     * Read only in create(), so a new value takes effect after refresh makes the paging library
     * create the next source.
     */
    var selectedItemId: Long? = null

    /** The current data source; a new one follows each refresh. */
    val sourceLiveData = MutableLiveData<DiningDataSource>()

    /** The state of the first page of the current source. */
    val liveInitialState = MutableStateFlow<State<Any>>(State.StateLoading(Unit))

    /**
     * Every created source, oldest first. refresh and retry act on the last one, and only clear
     * empties the list.
     */
    private val sources = mutableListOf<DiningDataSource>()

    override fun create(): DataSource<Int, Menu> {
        val source = DiningDataSource(api, selectedItemId, liveInitialState)
        sources.add(source)
        sourceLiveData.postValue(source)
        return source
    }

    fun refresh() {
        // Invalidating the newest source cancels its loads and makes the paging library call
        // create() again. With no source yet created, nothing happens.
        sources.lastOrNull()?.invalidate()
    }

    fun retry() {
        sources.lastOrNull()?.retryAction?.invoke()
    }

    fun clear() {
        sources.forEach { it.scope.cancel() }
        sources.clear()
    }

    class DiningDataSource(
        private val api: MenuApi,
        private val queryId: Long?,
        private val initialState: MutableStateFlow<State<Any>>,
    ) : PageKeyedDataSource<Int, Menu>() {

        /**
         * SupervisorJob keeps one failed load from cancelling the other loads in this scope. The
         * scope lives until invalidate or the factory's clear cancels it.
         */
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        /**
         * networkState follows every page load, while refreshState receives only the result of the
         * initial load.
         */
        val networkState = MutableLiveData<State<Any>>()
        val refreshState = MutableLiveData<State<Any>>()
        /**
         * A failed load sets this and a successful delivery clears it; the factory's retry invokes
         * whatever it holds.
         */
        var retryAction: (() -> Unit)? = null

        override fun invalidate() {
            super.invalidate()
            // Cancelling after super.invalidate stops the requests of this source that are still
            // running.
            scope.cancel()
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Menu>) {
            // Set before the coroutine starts, so observers see the loading state at once.
            initialState.value = State.StateLoading(Unit)
            scope.launch {
                val state = load(1, params.requestedLoadSize) { menus, next -> callback.onResult(menus, null, next) }
                // The retry runs the same initial load again with the same params and callback.
                if (state is State.StateError) retryAction = { loadInitial(params, callback) }
                refreshState.postValue(state)
                initialState.value = state
            }
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Menu>) {
            scope.launch {
                val state = load(params.key, params.requestedLoadSize) { menus, next -> callback.onResult(menus, next) }
                if (state is State.StateError) retryAction = { loadAfter(params, callback) }
            }
        }

        /**
         * Paging only moves forward, since the initial load passes null as the previous key.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Menu>) = Unit

        private suspend fun load(page: Int, size: Int, deliver: (List<Menu>, Int?) -> Unit): State<Any> {
            networkState.postValue(State.StateLoading(Unit))
            val state: State<Any> = try {
                val response = api.fetchMenus(queryId, page, size)
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    val menus = body.items.orEmpty().map(::toMenu)
                    // Without paging info, the current page counts as the last one. Example: page
                    // 1 of 3 with items gives next key 2, while page 3 of 3 or an empty page gives
                    // null, which ends paging.
                    val pages = body.info?.totalPages ?: page
                    deliver(menus, if (page < pages && menus.isNotEmpty()) page + 1 else null)
                    // Cleared only after a successful delivery, so a failure leaves the retry
                    // pointing at the failed load.
                    retryAction = null
                    State.StateSuccess(menus)
                } else {
                    State.StateError(Unit, response.message(), response.code())
                }
            } catch (e: IOException) {
                // A network failure with no message gives empty error text. Other exception types
                // are not caught here.
                State.StateError(Unit, e.message.orEmpty())
            }
            networkState.postValue(state)
            return state
        }
    }

    companion object {
        /** The item's title is its date ("2026-12-14"); its description names the day. */
        fun toMenu(item: MenuItemDto): Menu {
            val date = item.title.orEmpty()
            // A missing id becomes 0L, and the description fills name, dayOfWeek and title.
            // dayOfMonth is the part of the title after its last '-', with leading zeros removed.
            // A title ending in "-07" gives "7", and a title with no '-' gives empty text.
            return Menu(
                id = item.id ?: 0L,
                name = item.description,
                lunch = item.lunch,
                dinner = item.dinner,
                date = date,
                month = item.month,
                dayOfWeek = item.description,
                dayOfMonth = date.substringAfterLast('-', "").trimStart('0'),
                title = item.description,
                notes = item.notes,
                vegetarian = item.vegetarian,
                allergens = item.allergens,
            )
        }
    }
}
