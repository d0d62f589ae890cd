/*
 * Gson model of one chat message holding its identity, thread, text, author, attachments, read
 * receipts and moderation flag details, all nullable. Every key with an alternate reads either
 * snake_case or camelCase, so one type serves both shapes, nested in BodyDTO payloads and
 * ChatThreadMessagesDTO pages.
 */
package chat.remote.models

import com.branelor.chat.message_thread.provider.repository.remote.models.FlagDetailsDTO
import com.google.gson.annotations.SerializedName

/**
 * isFlagged is false when the key is missing, but an explicit JSON null still yields null;
 * createdAt stays a raw string.
 */
data class MessageDTO(
    @SerializedName(value = "delivery_id", alternate = ["deliveryId"])
    val deliveryId: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("association")
    val association: AssociationDTO? = null,
    @SerializedName("attachments")
    val attachments: List<AttachmentDTO>? = null,
    @SerializedName(value = "chat_thread_id", alternate = ["chatThreadId"])
    val chatThreadId: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName(value = "created_at", alternate = ["createdAt"])
    val createdAt: String? = null,
    @SerializedName(value = "created_by", alternate = ["createdBy"])
    val createdBy: ParticipantDTO? = null,
    @SerializedName(value = "read_receipts", alternate = ["readReceipts"])
    val readReceipts: List<ReadReceiptDTO>? = null,
    @SerializedName(value = "flagged")
    val isFlagged: Boolean? = false,
    @SerializedName(value = "flag_details", alternate = ["flagDetails"])
    val flagDetails: FlagDetailsDTO? = null

)
