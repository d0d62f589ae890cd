/*
 * Gson model of one history entry; its message field nests a MessageSubmissionHistoryDTO, and
 * createdAt stays a raw string.
 */
package submissions

import com.google.gson.annotations.SerializedName as c_2

data class SubmissionHistoryDTO(
    @c_2("id")
    val id: String? = null,

    @c_2("historyType")
    val historyType: String? = null,

    @c_2("message")
    val message: MessageSubmissionHistoryDTO? = null,

    @c_2("createdAt")
    val createdAt: String? = null
)
