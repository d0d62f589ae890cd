/*
 * Holds one submission's response text and attachments; response is mutable.
 */
package app.submission.model

import app.attachments.AttachmentModel

data class AssignmentSubmissionUI(
    val submissionId: String = "",
    var response: String = "",
    val attachments: List<AttachmentModel> = listOf()
)
