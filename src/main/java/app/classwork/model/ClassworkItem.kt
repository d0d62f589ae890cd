/*
 * Models the rows of the classwork list as a closed set of two item classes. Each is keyed by its
 * server id through id() and compared by its displayed fields, so list diffing can tell a moved
 * row from one whose content changed. Assignments carry a Submission value with the student's
 * submission id and status, and assessments carry their status in type and their dates as
 * Calendars.
 */
package app.classwork.model

import app.attachments.AttachmentModel
import java.util.Calendar

/**
 * One row of the classwork list: an assignment or an assessment. The item bindings read the
 * fields directly. Types and statuses are kept as ints, the enum's ordinal plus one (see
 * enums.AssessmentTypes.ordinal).
 */
sealed class ClassworkItem {

    /** The row's identity across list updates. */
    abstract fun id(): String

    /**
     * An assessment; type 1 not started, 2 in progress, 3 submitted, 4 graded. Points, max points
     * and question count are shown as text, empty when unknown.
     */
    class AssessmentItem(
        @JvmField val assessmentId: String,
        @JvmField val title: String,
        @JvmField val description: String,
        @JvmField val type: Int,
        @JvmField val dueDate: Calendar,
        @JvmField val submittedDate: Calendar,
        @JvmField val gradedDate: Calendar,
        @JvmField val points: String,
        @JvmField val maxPoints: String,
        @JvmField val questionCount: String,
        @JvmField val chipVisible: Boolean
    ) : ClassworkItem() {
        override fun id() = assessmentId

        /**
         * Calendar equality compares the instant and the calendar's settings, such as its time
         * zone, so the same due time held in another zone counts as changed content.
         */
        override fun equals(other: Any?) = other is AssessmentItem && assessmentId == other.assessmentId &&
            title == other.title && description == other.description && type == other.type &&
            dueDate == other.dueDate && points == other.points && maxPoints == other.maxPoints &&
            questionCount == other.questionCount && chipVisible == other.chipVisible

        /**
         * Built from the id alone: equal items always share an id, so they always share a hash.
         */
        override fun hashCode() = assessmentId.hashCode()
    }

    /** An assignment with the student's submission of it. */
    class AssignmentItem(
        @JvmField val assignmentId: String,
        @JvmField val title: String,
        @JvmField val description: String,
        @JvmField val dueDate: Calendar,
        @JvmField val grade: String?,
        @JvmField val points: String,
        @JvmField val attachments: List<AttachmentModel>,
        @JvmField val submission: Submission,
        @JvmField val chipVisible: Boolean
    ) : ClassworkItem() {
        /**
         * Only assignmentId identifies the row, so a row whose content changed keeps its identity.
         */
        override fun id() = assignmentId

        /**
         * attachments are compared element by element through List equality, and submission by its
         * id and status as a data class.
         */
        override fun equals(other: Any?) = other is AssignmentItem && assignmentId == other.assignmentId &&
            title == other.title && description == other.description && dueDate == other.dueDate &&
            grade == other.grade && points == other.points && attachments == other.attachments &&
            submission == other.submission && chipVisible == other.chipVisible

        override fun hashCode() = assignmentId.hashCode()
    }

    /**
     * The student's submission of an assignment; status 1 not submitted, 2 submitted and 3
     * returned (both may be submitted again), 4 turned in.
     */
    data class Submission(
        @JvmField val id: String,
        @JvmField val status: Int
    )
}
