package app.submission.remote

import com.google.gson.annotations.SerializedName
import submissions.AttachmentDTO

/** An assignment as GET v1/assignments/{id} answers it, with the user's submission. */
data class AssignmentDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("class_id")
    val classId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("due_at")
    val dueAt: String? = null,
    @SerializedName("max_points")
    val maxPoints: String? = null,
    @SerializedName("teacher")
    val teacher: TeacherDTO? = null,
    @SerializedName("attachments")
    val attachments: List<AttachmentDTO>? = null,
    @SerializedName("submission")
    val submission: SubmissionDTO? = null
)

/** The assignment's teacher, when the server names one. */
data class TeacherDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("avatar_url")
    val avatarUrl: String? = null
)

/** The student's submission: its status, text, attachments, and the grade and feedback. */
data class SubmissionDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("assignment_id")
    val assignmentId: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("attachments")
    val attachments: List<AttachmentDTO>? = null,
    @SerializedName("grade")
    val grade: String? = null,
    @SerializedName("feedback")
    val feedback: String? = null,
    @SerializedName("turned_in_at")
    val turnedInAt: String? = null
)
