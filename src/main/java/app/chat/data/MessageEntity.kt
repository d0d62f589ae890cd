package app.chat.data

/**
 * Unlike other entities here, every field is required except nullable flag details, which may be
 * absent.
 */
data class MessageEntity(
        val id: Long,
        val messageId: String,
        val backendId: String,
        val chatThreadId: String,
        val content: String,
        val createdAt: String,
        val attachments: List<AttachmentEntity>,
        val association: AssociationEntity,
        val status: Int,
        val createdBy: String,
        val isFlagged: Boolean,
        val flagId: String,
        val flagDetailsEntity: FlagDetailsEntity?
)
