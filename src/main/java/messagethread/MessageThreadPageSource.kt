package messagethread

import app.chat.thread.MessagesThreadRepository
import chat.thread.ChatThreadMessagesList
import app.core.State
import kotlinx.coroutines.flow.Flow
import app.pagination.TokenBaseListDataSource
import app.rooms.messages.MessageThreadMapper

/**
 * Token-paged source that turns each message into one item per attachment.
 */
internal class MessageThreadPageSource(
    private val repository: MessagesThreadRepository,
    private val mapper: MessageThreadMapper,
    private val chatThreadId: String?
) : TokenBaseListDataSource<ChatThreadMessagesList, String?>() {

    override fun fetchPage(pageNo: Int, token: String?): Flow<State<ChatThreadMessagesList>> {
        // A blank token is sent as null, which requests the first page.
        val pageToken = if (token.isNullOrBlank()) null else token
        return repository.getMessagesPage(chatThreadId, pageToken)
    }

    override fun convertToItems(data: ChatThreadMessagesList): List<Any> {
        // Messages without attachments add no items; a null message list yields an empty list.
        return (data.messages?.map { message ->
            message.messageAttachments.map { attachment ->
                mapper.messageAttachmentToUi(attachment, message.createdAt)
            }
        } ?: emptyList()).flatten()
    }

    /**
     * A missing next token becomes "", so the end of paging is told apart from the null used
     * before any page loads.
     */
    override fun getNextToken(data: ChatThreadMessagesList): String? = data.nextPageToken ?: ""

    override fun countAttachments(data: ChatThreadMessagesList): Int {
        // Counts attachments, matching the number of items convertToItems returns.
        return data.messages?.sumOf { it.messageAttachments.size } ?: 0
    }

}
