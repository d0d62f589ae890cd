/*
 * Holds one message in a submission's history: the action taken, its author, content, feedback,
 * status and attachments, each with a default.
 */
package app.submission.model

import app.assignments.MessageAction
import app.assignments.SubmissionStatus
import app.attachments.AttachmentModel

data class MessageSubmissionHistoryUI(
    val action: MessageAction = MessageAction.PUBLISHED,
    val attachments: List<AttachmentModel> = listOf(),
    val author: String = "",
    val content: String = "",
    val feedback: String = "",
    val status: SubmissionStatus = SubmissionStatus.ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED
)
