/*
 * Request payload carrying a thread id, attachment ids, text content, a thread association and a
 * delivery id; every field is required and keys are snake_case only.
 */
package chat.remote.models

import com.google.gson.annotations.SerializedName

data class CreateChatThreadDTO(
    @SerializedName("chat_thread_id")
    val chatThreadId: String,
    @SerializedName("attachment_ids")
    val attachmentsIds: List<String>,
    @SerializedName("content")
    val content: String,
    @SerializedName("association")
    val chatThreadAssociationDTO: ChatThreadAssociationDTO,
    @SerializedName("delivery_id")
    val deliveryId: String
)
