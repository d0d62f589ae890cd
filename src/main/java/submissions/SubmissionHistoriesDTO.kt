package submissions

import com.google.gson.annotations.SerializedName

/**
 * Groups the histories under one submissionId; either value may be null.
 */
data class SubmissionHistoriesDTO(
    @SerializedName("submissionId")
    val submissionId: String? = null,

    @SerializedName("submissionHistories")
    val submissionHistories: List<SubmissionHistoryDTO>? = null
)
