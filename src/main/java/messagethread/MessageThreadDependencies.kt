package messagethread

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.chat.thread.MessagesThreadRepository
import app.rooms.messages.MessageThreadMapper
import com.branelor.rooms.message_thread.ui.models.MessageUI
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the repository and mapper that thread paging classes need.
 */
class MessageThreadDependencies(
    val repository: MessagesThreadRepository,
    val mapper: MessageThreadMapper
) {

    /**
     * The messages of one thread as stored locally (unsent ones first, then newest first), 20 a
     * page; the boundary
     * callback fetches pages from the server into the store as the list reaches its ends.
     * decorate lets the caller adjust each message (e.g. show a loaded translation).
     */
    fun getMessages(
        chatThreadId: String,
        scope: CoroutineScope,
        decorate: (MessageUI) -> MessageUI = { it }
    ): Listing {
        val boundaryCallback = MessageThreadBoundaryCallback(repository, chatThreadId, scope)
        val pagedList = repository.dao.observeFiles(chatThreadId)
            .map { decorate(mapper.entityToUi(it)) }
            .toLiveData(pageSize = 20, boundaryCallback = boundaryCallback)
        return Listing(pagedList, boundaryCallback)
    }

    class Listing(
        val pagedList: LiveData<PagedList<MessageUI>>,
        val boundaryCallback: PagedList.BoundaryCallback<MessageUI>
    )
}
