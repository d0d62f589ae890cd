package submissions

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable and default to null, so a message may lack any of them, including
 * attachments.
 */
data class MessageSubmissionHistoryDTO(
    @SerializedName("action")
    val action: String? = null,

    @SerializedName("attachments")
    val attachments: List<AttachmentDTO>? = null,

    @SerializedName("author")
    val author: String? = null,

    @SerializedName("content")
    val content: String? = null,

    @SerializedName("feedback")
    val feedback: String? = null,

    @SerializedName("status")
    val status: String? = null
)
