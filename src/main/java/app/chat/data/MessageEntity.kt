package app.chat.data

/**
 * Unlike other entities here, every field is required except nullable flag details, which may be
 * absent.
 */
data class MessageEntity(
        @JvmField
        val id: Long,
        @JvmField
        val messageId: String,
        @JvmField
        val backendId: String,
        @JvmField
        val chatThreadId: String,
        @JvmField
        val content: String,
        @JvmField
        val createdAt: String,
        val attachments: List<AttachmentEntity>,
        @JvmField
        val association: AssociationEntity,
        @JvmField
        val status: Int,
        @JvmField
        val createdBy: String,
        val isFlagged: Boolean,
        @JvmField
        val flagId: String,
        @JvmField
        val flagDetails: FlagDetailsEntity?
)
