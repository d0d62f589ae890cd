/*
 * Gson models for a stream post's content and its submissions. Every field of each subtype has a
 * default, so a key missing from the JSON keeps its empty string, empty list or null. The content
 * object carries no type tag of its own: StreamItem's deserializer picks the subtype, and
 * Unspecified keeps only the shared fields.
 */
package app.streams.network

import com.branelor.attachments.provider.domain.Attachment
import com.google.gson.annotations.SerializedName

/**
 * The body of a class-stream post; which subtype it is follows the post's [StreamType]. Dates are
 * ISO-8601 UTC strings, empty when the post has none.
 */
sealed class StreamContent {
    abstract val id: String
    /**
     * Each subtype maps this to created_at. It is empty when the key is absent, so callers must
     * handle an empty string before parsing a date.
     */
    abstract val date: String
    /** Links given as plain URLs (older posts). */
    abstract val attachmentUrls: List<String>
    /**
     * Rich attachments, read from the attachments key; a post may carry these, plain URLs, both or
     * neither.
     */
    abstract val attachments: List<Attachment>

    data class Announcement(
        override val id: String = "",
        val text: String = "",
        @SerializedName("created_at") override val date: String = "",
        @SerializedName("attachment_urls") override val attachmentUrls: List<String> = emptyList(),
        override val attachments: List<Attachment> = emptyList()
    ) : StreamContent()

    /**
     * max_points and due_on stay strings as sent, and nothing here parses them, so an empty string
     * means absent. submission defaults to an ungraded one with unspecified status.
     */
    data class Assignment(
        override val id: String = "",
        val title: String = "",
        val body: String = "",
        @SerializedName("max_points") val maxPoints: String = "",
        @SerializedName("due_on") val dueOn: String = "",
        val submission: AssignmentSubmissionDto = AssignmentSubmissionDto(),
        @SerializedName("created_at") override val date: String = "",
        @SerializedName("attachment_urls") override val attachmentUrls: List<String> = emptyList(),
        override val attachments: List<Attachment> = emptyList()
    ) : StreamContent()

    /**
     * Scores are nullable doubles, unlike the assignment's string points, so a missing max or
     * passing score is null rather than empty. materials is a list separate from attachments.
     */
    data class Assessment(
        override val id: String = "",
        val title: String = "",
        val description: String = "",
        @SerializedName("max_score") val maxScore: Double? = null,
        @SerializedName("passing_score") val passingScore: Double? = null,
        @SerializedName("due_date") val dueDate: String = "",
        val materials: List<Attachment> = emptyList(),
        val submission: AssessmentSubmissionDto = AssessmentSubmissionDto(),
        @SerializedName("created_at") override val date: String = "",
        @SerializedName("attachment_urls") override val attachmentUrls: List<String> = emptyList(),
        override val attachments: List<Attachment> = emptyList()
    ) : StreamContent()

    /** Content of a post of no known type. */
    data class Unspecified(
        override val id: String = "",
        @SerializedName("created_at") override val date: String = "",
        @SerializedName("attachment_urls") override val attachmentUrls: List<String> = emptyList(),
        override val attachments: List<Attachment> = emptyList()
    ) : StreamContent()
}

/** The student's submission of a streamed assignment. */
data class AssignmentSubmissionDto(
    val graded: Boolean = false,
    val grade: String = "",
    val status: AssignmentSubmissionState = AssignmentSubmissionState.ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED
)

/**
 * An assignment submission's state, in the API's order: the item status the stream shows is read
 * from this order (unspecified and created: not submitted; submitted and resubmitted: submitted;
 * returned; turned in, graded and excused: done).
 */
enum class AssignmentSubmissionState {
    /**
     * Gson matches these by constant name, with no SerializedName renames, so the JSON must send
     * the full ASSIGNMENT_SUBMISSION_STATUS_ text.
     */
    ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED,
    ASSIGNMENT_SUBMISSION_STATUS_CREATED,
    ASSIGNMENT_SUBMISSION_STATUS_SUBMITTED,
    ASSIGNMENT_SUBMISSION_STATUS_RESUBMITTED,
    ASSIGNMENT_SUBMISSION_STATUS_RETURNED,
    ASSIGNMENT_SUBMISSION_STATUS_TURNED_IN,
    ASSIGNMENT_SUBMISSION_STATUS_GRADED,
    ASSIGNMENT_SUBMISSION_STATUS_EXCUSED
}

/** The student's submission of a streamed assessment; times are ISO strings, empty when not yet. */
data class AssessmentSubmissionDto(
    val score: Double? = null,
    @SerializedName("submitted_at") val submittedAt: String = "",
    @SerializedName("graded_at") val gradedAt: String = "",
    val state: AssessmentSubmissionState = AssessmentSubmissionState.ASSESSMENT_STATE_UNSPECIFIED
)

/**
 * An assessment submission's state, in the API's order (unspecified and not started; in progress;
 * submitted; graded and returned).
 */
enum class AssessmentSubmissionState {
    /**
     * Also matched by constant name; when the state key is missing, AssessmentSubmissionDto's
     * default of UNSPECIFIED stays.
     */
    ASSESSMENT_STATE_UNSPECIFIED,
    ASSESSMENT_STATE_NOT_STARTED,
    ASSESSMENT_STATE_IN_PROGRESS,
    ASSESSMENT_STATE_SUBMITTED,
    ASSESSMENT_STATE_GRADED,
    ASSESSMENT_STATE_RETURNED
}
