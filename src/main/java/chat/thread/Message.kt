package chat.thread

import com.branelor.chat.message_thread.provider.domain.models.MessageAttachment
import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO

import chat.participant.Participant

/**
 * status has no default and must always be passed, so Message() alone does not compile.
 */
data class Message(
    val id: String = "",
    val deliveryId: String = "",
    val chatThreadId: String = "",
    val createdAt: String = "",
    val createdBy: Participant = Participant(),
    val association: Association = Association(),
    val messageAttachments: List<MessageAttachment> = listOf(),
    val content: String = "",
    val readReceipts: List<ReadReceipt> = listOf(),
    val status: Int,
    val isFlagged: Boolean = false,
    val flagDetails: FlagDetailsDTO? = null,
) {
    // Same message with only the status replaced.
    fun withStatus(status: Int): Message = Message(
        id,
        deliveryId,
        chatThreadId,
        createdAt,
        createdBy,
        association,
        messageAttachments,
        content,
        readReceipts,
        status,
        isFlagged,
        flagDetails
    )

    companion object {
        /*
         * The message's send statuses as the code sets them (see MessagesThreadRepository
         * .onSocketMessage): 1 while it is being sent (a send holds the thread's socket), 2 when
         * the send failed, 3 once sent; every message the chat API or socket brings is mapped
         * with 3 (ChatMapper.toMessageFromDto). Socket channels (monitorIDs chan) are not statuses.
         */
        const val UP = 1
        const val DOWN = 2
        const val TRANSACTION = 3
    }
}
