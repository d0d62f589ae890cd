/*
 * Gson wrapper pairing a submission id with its list of history entries, both nullable.
 */
package submissions

import com.google.gson.annotations.SerializedName as c_2

data class SubmissionHistoriesDTO(
    @c_2("submissionId")
    val submissionId: String? = null,

    @c_2("submissionHistories")
    val submissionHistories: List<SubmissionHistoryDTO>? = null
)
