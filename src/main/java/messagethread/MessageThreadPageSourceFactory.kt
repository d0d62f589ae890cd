/*
 * Builds message-thread page sources for a pagination factory of type 1, each using the thread id
 * that was set most recently before it was created.
 */
package messagethread

import app.chat.thread.MessagesThreadRepository
import chat.thread.ChatThreadMessagesList
import app.pagination.PaginationFactory
import app.pagination.TokenBaseListDataSource
import app.rooms.messages.MessageThreadMapper

class MessageThreadPageSourceFactory(
    private val repository: MessagesThreadRepository,
    private val mapper: MessageThreadMapper
) : PaginationFactory(type = 1) {

    private var threadId: String? = null

    override fun createSecondaryDataSource(): TokenBaseListDataSource<*, *> {
        return MessageThreadPageSource(repository, mapper, threadId)
    }

    /**
     * Only affects sources created after this call; an existing source keeps the id it was built
     * with.
     */
    fun setThreadId(threadId: String?) {
        this.threadId = threadId
    }
}
