/*
 * Parcelable model of one submission; every field has a default, so SubmissionUI() stands for no
 * submission, and the derived properties read through to content and status.
 */
package com.branelor.app.submit_assignment

import android.os.Parcelable
import androidx.annotation.Keep
import app.assignments.SubmissionStatus
import kotlinx.parcelize.Parcelize

/**
 * The signed-in student's submission of one assignment: its state, its current work ([content]:
 * the text and attachments), and the teacher's grade and feedback once returned.
 */
@Keep
@Parcelize
data class SubmissionUI(
    val id: String = "",
    val assignmentId: String = "",
    val status: SubmissionStatus = SubmissionStatus.ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED,
    val content: ContentUI = ContentUI(),
    val grade: String = "",
    val feedback: String = "",
    val turnedInAt: String = ""
) : Parcelable {

    /** The attachments of the current work. */
    val attachments get() = content.attachments

    /**
     * Which statuses count as turned in is decided by the status type.
     */
    val isTurnedIn: Boolean get() = status.isTurnedIn
}
