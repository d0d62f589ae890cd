package com.branelor.app.submit_assignment

import android.os.Parcelable
import androidx.annotation.Keep
import app.attachments.AttachmentModel
import kotlinx.parcelize.Parcelize

/**
 * One assignment as the submit, view and history screens show it, with the student's
 * [submission]. An empty [id] means none is loaded yet.
 */
@Keep
@Parcelize
data class AssignmentUI(
    val id: String = "",
    val classId: String = "",
    val title: String = "",
    val description: String = "",
    val dueDate: String = "",
    val maxPoints: String = "",
    val teacher: TeacherUI = TeacherUI(),
    val attachments: List<AttachmentModel> = listOf(),
    val submission: SubmissionUI = SubmissionUI()
) : Parcelable
