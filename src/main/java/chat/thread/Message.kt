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
        /** Statuses of a socket presence event: a reader came up, went down, or a send ended. */
        const val UP = 4
        const val DOWN = 5
        const val TRANSACTION = 6
    }
}
