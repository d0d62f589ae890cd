/*
 * Fetches the chosen section's pages through getResource and turns each page into a PageItem. The
 * result keeps the State kind: a success carries the mapped list, while an error or a loading
 * state carries an empty list, so readers never get a null list.
 */
package app.media.pages

import app.core.State
import app.domain.resource.getResource
import app.page.Page
import app.pages.PagesApi

/**
 * The pages of the chosen section (the interceptor fills its school and section into the path).
 */
class PagesRepository(private val api: PagesApi) {

    /**
     * The section's pages as items, in the order the backend sends them; a failed call gives an
     * error carrying no pages.
     */
    suspend fun fetchPages(): State<List<PageItem?>> =
        when (val state = getResource { api.fetchPages() }) {
            is State.StateSuccess -> State.StateSuccess(state.data?.pages.orEmpty().map { it.toItem() })
            is State.StateError -> State.StateError(emptyList(), state.message, state.errorCode)
            is State.StateLoading -> State.StateLoading(emptyList())
        }

    /**
     * A null id becomes 0 and a null title or content becomes an empty string, so one incomplete
     * page still gives an item.
     */
    private fun Page.toItem() = PageItem(id ?: 0L, title.orEmpty(), content.orEmpty())
}
