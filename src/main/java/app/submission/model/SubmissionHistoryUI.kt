/*
 * One submission-history entry: its id, type, message and creation time.
 */
package app.submission.model

data class SubmissionHistoryUI(
    val id: String = "",
    val historyType: SubmissionHistoryType = SubmissionHistoryType.SUBMISSION,
    val message: MessageSubmissionHistoryUI = MessageSubmissionHistoryUI(),
    val createdAt: String = ""
)
