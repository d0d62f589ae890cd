/*
 * Loads a chat thread's messages page by page from the repository using tokens, and flattens them
 * into attachment models that each carry their message's creation time. fetchPage passes a blank
 * token to the repository as null. getNext yields the following token, or empty when none is
 * returned. getItemPosition reports how many attachments a page produced.
 */
package messagethread

import app.chat.thread.MessagesThreadRepository
import chat.thread.ChatThreadMessagesList
import app.core.State
import kotlinx.coroutines.flow.Flow
import app.pagination.TokenBaseListDataSource
import app.rooms.messages.MessageThreadMapper
import app.attachments.AttachmentModel

internal class MessageThreadPageSource(
    private val repository: MessagesThreadRepository,
    private val mapper: MessageThreadMapper,
    private val chatThreadId: String?
) : TokenBaseListDataSource<AttachmentModel, ChatThreadMessagesList>() {

    override fun fetchPage(pageSize: Int, pageToken: String): Flow<State<ChatThreadMessagesList>> {
        val token = if (pageToken.isBlank()) null else pageToken
        return repository.getMessagesPage(chatThreadId, token)
    }

    override fun ChatThreadMessagesList.toItems(): List<AttachmentModel> {
        return (messages?.map { message ->
            message.messageAttachments.map { attachment ->
                mapper.messageAttachmentToUi(attachment, message.createdAt)
            }
        } ?: emptyList()).flatten()
    }

    /**
     * Empty when the response carries no next token.
     */
    override fun ChatThreadMessagesList.getNext(): String = nextPageToken ?: ""

    override fun ChatThreadMessagesList.getItemPosition(): Int {
        // Counts attachments, matching the number of items toItems returns.
        return messages?.sumOf { it.messageAttachments.size } ?: 0
    }

}
