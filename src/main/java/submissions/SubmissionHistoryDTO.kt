package submissions

import com.google.gson.annotations.SerializedName

/**
 * One history entry. message and createdAt may each be absent.
 */
data class SubmissionHistoryDTO(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("historyType")
    val historyType: String? = null,

    @SerializedName("message")
    val message: MessageSubmissionHistoryDTO? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null
)
