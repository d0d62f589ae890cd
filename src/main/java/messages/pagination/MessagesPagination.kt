package messages.pagination

import androidx.lifecycle.MutableLiveData
import app.core.State
import app.chat.messages.MessagesListRepository
import extensions.orZero
import items.MessageItemUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.MessagesPage
import androidx.paging.PagedList

class MessagesPagination(
    private val repository: MessagesListRepository,
    private val scope: CoroutineScope
) : PagedList.BoundaryCallback<MessageItemUI>() {

    private val resultsMutable = MutableLiveData<State<Any>>(State.Loading(Any()))
    val results: MutableLiveData<State<Any>> = resultsMutable


    private val lastResultsMutable = MutableLiveData<State<Any>>(State.Loading(Any()))
    val lastResults: MutableLiveData<State<Any>> = lastResultsMutable


    override fun onItemAtEndLoaded(itemAtEnd: MessageItemUI) {
        loadData(false)
    }

    override fun onZeroItemsLoaded() {
        loadData(true)
    }

    private fun loadData(refresh: Boolean) {
        scope.launch {
            // Each page asks for 20 items starting from the token stored by the previous page.
            // collectLatest drops handling of an older emission when a newer one arrives.
            repository.fetchMessagesList(repository.token.value, refresh, 20).collectLatest {
                manageResource(it, refresh)
            }
        }
    }

    /**
     * Publishes the page state to [results]; [lastResults] is only replaced while it is
     * empty (or not yet a success) or when refreshing.
     */
    private suspend fun manageResource(state: State<MessagesPage>, refresh: Boolean) {
        if (state is State.Success) {
            // Details, saved items and the next-page token are handled before any state is
            // published, so observers reacting to success see the stored page and token.
            repository.fetchMessageDetails(state.data.items.map { it.id }, scope)
            repository.saveMessages(state.data.items)
            repository.updateToken(state.data.nextToken)
            val success = State.Success(Any())
            resultsMutable.value = success
            // Only the first success or a refresh replaces lastResults, so a later page loaded at
            // the end never resets what observers of lastResults see.
            if (lastResultsMutable.value !is State.Success || refresh) {
                lastResultsMutable.value = success
            }
        }
        if (state is State.Error) {
            // A missing message becomes an empty string and a missing code becomes zero, so the
            // published error never carries nulls.
            val error = State.Error(Any(), state.message ?: "", state.errorCode.orZero())
            resultsMutable.value = error
            // A null check rather than a success check: once lastResults holds any state, an error
            // from loading an extra page leaves it as it was unless refreshing.
            if (lastResultsMutable.value == null || refresh) {
                lastResultsMutable.value = error
            }
        }

        // Anything that is neither error nor success is published as loading.
        if (state !is State.Error && state !is State.Success) {
            val loading = State.Loading(Any())
            resultsMutable.value = loading
            if (lastResultsMutable.value == null || refresh) {
                lastResultsMutable.value = loading
            }
        }

    }


}
