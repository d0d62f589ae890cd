/*
 * Gson-serialized payload of a submission id, new content and attachment ids under snake_case
 * keys; no field is nullable.
 */
package submissions

import com.google.gson.annotations.SerializedName as c_2

data class UpdateSubmissionContentDTO(
    @c_2("submission_id")
    val submissionId: String,

    @c_2("content")
    val content: String,

    @c_2("attachment_ids")
    val attachmentsIds: List<String>
)
