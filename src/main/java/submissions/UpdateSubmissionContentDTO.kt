package submissions

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other DTOs here, every field is required, and the keys use snake_case.
 */
data class UpdateSubmissionContentDTO(
    @SerializedName("submission_id")
    val submissionId: String,

    @SerializedName("content")
    val content: String,

    @SerializedName("attachment_ids")
    val attachmentsIds: List<String>
)
