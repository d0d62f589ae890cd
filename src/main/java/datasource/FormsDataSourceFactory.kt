/*
 * Feeds the forms list through the paging library: each create() builds a page-keyed source for
 * the current query, which loads numbered pages from 1 upward on its own IO coroutine scope and
 * posts every outcome to one shared LiveData. A failed load leaves a retry closure that retry()
 * runs. invalidate() makes the pager ask create() for a new source, and clearCoroutineJobs()
 * cancels the scopes of every source made so far.
 */
package datasource

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import app.core.State
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import forms.FormsApi
import forms2.FormUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.IOException

/**
 * Pages of the school's submittable forms for the forms list, searched by [query] (empty: all).
 * Setting the query and calling [invalidate] starts over from page 1.
 */
class FormsDataSourceFactory(private val api: FormsApi) : DataSource.Factory<Int, FormUI>() {

    /**
     * Read only inside create(), so a new value takes effect only once the current source is
     * invalidated; a blank query is sent to the API as null.
     */
    var query: String = ""

    /**
     * One LiveData for all sources this factory makes, so observers keep their subscription across
     * invalidations.
     */
    val state = MutableLiveData<FormsPageState>()

    private var current: FormsPageDataSource? = null
    private val scopes = mutableListOf<CoroutineScope>()

    override fun create(): DataSource<Int, FormUI> {
        val source = FormsPageDataSource(api, query.ifBlank { null }, state)
        scopes.add(source.scope)
        current = source
        return source
    }

    fun invalidate() {
        current?.invalidate()
    }

    /** Runs the last failed load again. */
    fun retry() {
        current?.retryAction?.invoke()
    }

    fun clearCoroutineJobs() {
        scopes.forEach { it.cancel() }
        scopes.clear()
    }

    class FormsPageDataSource(
        private val api: FormsApi,
        private val query: String?,
        private val state: MutableLiveData<FormsPageState>,
    ) : PageKeyedDataSource<Int, FormUI>() {

        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        var retryAction: (() -> Unit)? = null
        /**
         * Outcome of the page-1 load, sent as the second field of every posted state so that later
         * pages keep reporting how the refresh went.
         */
        private var refreshState: State<Any> = State.StateLoading(Unit)

        override fun invalidate() {
            super.invalidate()
            scope.cancel()
        }

        override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, FormUI>) {
            refreshState = State.StateLoading(Unit)
            state.postValue(FormsPageState(refreshState, refreshState))
            scope.launch {
                // The retry lambda reruns loadInitial itself, which posts Loading again before
                // reloading page 1.
                load(1, { forms, next -> callback.onResult(forms, null, next) }) { loadInitial(params, callback) }
            }
        }

        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, FormUI>) {
            scope.launch {
                load(params.key, { forms, next -> callback.onResult(forms, next) }) { loadAfter(params, callback) }
            }
        }

        /**
         * Pages are only appended, never prepended.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, FormUI>) = Unit

        private suspend fun load(page: Int, deliver: (List<FormUI>, Int?) -> Unit, again: () -> Unit) {
            val result: State<Any> = try {
                val response = api.getForms(page, query, null)
                val document = response.body()
                if (response.isSuccessful && document != null) {
                    val forms = document.get().orEmpty().map(::toFormUI)
                    // A further page exists while pages come back full and the server links one.
                    val next = if (forms.isNotEmpty() && document.links?.next != null) page + 1 else null
                    retryAction = null
                    deliver(forms, next)
                    State.StateSuccess(forms)
                } else {
                    State.StateError(Unit, response.message(), response.code())
                }
            } catch (e: IOException) {
                State.StateError(Unit, e.message.orEmpty())
            }
            // Only failures set a retry; it relaunches the same load on this source's scope, and a
            // success clears it.
            if (result is State.StateError) retryAction = { scope.launch { again() } }
            // Example: page 3 fails after page 1 succeeded, so the posted state is (Error,
            // Success).
            if (page == 1) refreshState = result
            state.postValue(FormsPageState(result, refreshState))
        }
    }

    companion object {
        fun toFormUI(dto: FormsResponseDTO): FormUI = FormUI(
            dto.id.orEmpty(),
            dto.uniqueId.orEmpty(),
            dto.name.orEmpty(),
            dto.status.orEmpty(),
            dto.closeDate.orEmpty(),
        )
    }
}
