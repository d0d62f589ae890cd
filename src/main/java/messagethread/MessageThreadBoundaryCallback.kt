/*
 * Fetches a chat thread's messages from the server page by page as the paged list reaches its
 * ends, inserts them through the repository, and publishes the outcome of each fetch through
 * state. onZeroItemsLoaded requests the first page with a null token, and onItemAtEndLoaded
 * requests the next page only while nextToken is non-empty. A success saves the returned token,
 * inserts the messages and publishes success, while an error publishes its message and code. Each
 * fetch runs in a coroutine launched on the given scope.
 */
package messagethread

import androidx.paging.PagedList
import app.chat.thread.MessagesThreadRepository
import chat.thread.ChatThreadMessagesList
import com.branelor.rooms.message_thread.ui.models.MessageUI
import app.core.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class MessageThreadBoundaryCallback(
    private val repository: MessagesThreadRepository,
    private val chatThreadId: String,
    private val coroutineScope: CoroutineScope
) : PagedList.BoundaryCallback<MessageUI>() {

    /**
     * Null until a fetch succeeds; after that it holds the returned token, or empty when none came
     * back, which stops further end loads.
     */
    private var nextToken: String? = null
    private val mutableState = MutableStateFlow<State<ChatThreadMessagesList?>>(State.StateLoading(null))
    val state: StateFlow<State<ChatThreadMessagesList?>> = mutableState

    override fun onZeroItemsLoaded() {
        coroutineScope.launch {
            mutableState.value = State.StateLoading(null)
            repository.getMessages(chatThreadId, null).collect { state ->
                if (state is State.StateSuccess) {
                    // Falling back to empty rather than null stops onItemAtFrontLoaded from
                    // fetching the first page again.
                    nextToken = state.data?.nextPageToken ?: ""
                    repository.insertMessages(state.data?.messages ?: emptyList())
                    mutableState.value = State.StateSuccess(state.data)
                }
                if (state is State.StateError) {
                    mutableState.value = State.StateError(null, message = state.message, errorCode = state.errorCode)
                }
            }
        }
    }

    /**
     * Loading is set only when a fetch follows; once the token is "" the state stays as it was.
     */
    override fun onItemAtEndLoaded(itemAtEnd: MessageUI) {
        coroutineScope.launch {
            if (!nextToken.isNullOrEmpty()) {
                mutableState.value = State.StateLoading(null)
                repository.getMessages(chatThreadId, nextToken).collect { state ->
                    if (state is State.StateSuccess) {
                        nextToken = state.data?.nextPageToken ?: ""
                        repository.insertMessages(state.data?.messages ?: emptyList())
                        mutableState.value = State.StateSuccess(state.data)
                    }
                    if (state is State.StateError) {
                        mutableState.value = State.StateError(null, message = state.message, errorCode = state.errorCode)
                    }
                }
            }
        }
    }

    override fun onItemAtFrontLoaded(itemAtFront: MessageUI) {
        // Starts the first fetch only while no fetch has succeeded and the front item's status is
        // not 3.
        if (itemAtFront.status != 3 && nextToken == null) onZeroItemsLoaded()
    }
}
