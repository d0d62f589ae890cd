/*
 * Gson model for the message carried by a SubmissionHistoryDTO entry, holding its text fields and
 * AttachmentDTO list, each nullable and defaulting to null.
 */
package submissions

import com.google.gson.annotations.SerializedName as c_2

data class MessageSubmissionHistoryDTO(
    @c_2("action")
    val action: String? = null,

    @c_2("attachments")
    val attachments: List<AttachmentDTO>? = null,

    @c_2("author")
    val author: String? = null,

    @c_2("content")
    val content: String? = null,

    @c_2("feedback")
    val feedback: String? = null,

    @c_2("status")
    val status: String? = null
)
