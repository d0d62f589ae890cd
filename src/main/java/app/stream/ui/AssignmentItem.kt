/*
 * Models the stream's cards as a sealed hierarchy of announcements, assignments and assessments,
 * each passing its own fixed kind number (2, 3 or 4) to the base. The base keeps the shared ids
 * and attachments abstract, while isRead, subtitle and footer are mutable and set after
 * construction. Fields marked @JvmField expose constructor values under other names for bindings
 * that read them directly. Each card's toString is overridden to print a name ending in UI.
 */
package app.stream.ui

import attachments.AttachmentModel
import java.util.Calendar

sealed class AssignmentItem(val kind: Int) {

    abstract val streamId: String
    abstract val id: String
    abstract val attachments: List<AttachmentModel>
    /**
     * These live in the base class body rather than any data-class constructor, so they take no
     * part in equals, hashCode, copy or toString of any subclass.
     */
    var isRead = false
    var subtitle = ""
    var footer = ""

    data class Announcement(
        override val streamId: String,
        override val id: String,
        val author: Author,
        val content: String,
        val date: String,
        val time: String,
        override val attachments: List<AttachmentModel>
    ) : AssignmentItem(2) {
        /** The card's text and poster, under the names its binding reads. */
        @JvmField val message: String = content
        /**
         * Computed from author when the constructor runs, and copy calls the constructor too, so a
         * copy with another author gets a matching Poster.
         */
        @JvmField val poster: Poster = Poster(author.name, author.avatar)

        /**
         * Names the class AnnouncementUI; like the generated form, it lists only constructor
         * properties, so message and poster are not printed.
         */
        override fun toString() = "AnnouncementUI(streamId=$streamId, id=$id, author=$author, " +
                "content=$content, date=$date, time=$time, attachments=$attachments)"
    }

    data class Assignment(
        override val streamId: String,
        override val id: String,
        val author: Author,
        val content: String,
        val date: String,
        val time: String,
        override val attachments: List<AttachmentModel>,
        val title: String,
        val maxPoints: String,
        val dueOn: String,
        val isOverdue: Boolean,
        val submission: AssignmentSubmission,
    ) : AssignmentItem(3) {
        override fun toString() = "AssignmentUI(streamId=$streamId, id=$id, author=$author, " +
                "content=$content, date=$date, time=$time, attachments=$attachments, " +
                "title=$title, maxPoints=$maxPoints, dueOn=$dueOn, isOverdue=$isOverdue, " +
                "submission=$submission)"
    }

    /**
     * Unlike its siblings, this card takes attachments as an ArrayList and its three dates as
     * Calendar values rather than strings.
     */
    data class Assessment(
        override val streamId: String,
        override val id: String,
        val author: Author,
        val content: String,
        val date: String,
        val time: String,
        override val attachments: ArrayList<AttachmentModel>,
        val isOverdue: Boolean,
        @JvmField val title: String,
        @JvmField val maxPoints: String,
        @JvmField val grade: String,
        @JvmField val questionCount: String,
        val dueOn: Calendar,
        val submittedOn: Calendar,
        val gradedOn: Calendar,
        @JvmField val submissionStatus: AssessmentSubmissionStatus,
    ) : AssignmentItem(4) {
        /** The overdue chip and the dates, under the names the card's binding reads. */
        @JvmField val showChip: Boolean = isOverdue
        /**
         * These point to the same Calendar objects as dueOn, submittedOn and gradedOn, so a change
         * made through either name shows in both.
         */
        @JvmField val dueDate: Calendar = dueOn
        @JvmField val submittedDate: Calendar = submittedOn
        @JvmField val gradedDate: Calendar = gradedOn

        override fun toString() = "AssessmentUI(streamId=$streamId, id=$id, author=$author, " +
                "content=$content, date=$date, time=$time, attachments=$attachments, " +
                "isOverdue=$isOverdue, title=$title, maxPoints=$maxPoints, grade=$grade, " +
                "questionCount=$questionCount, dueOn=$dueOn, submittedOn=$submittedOn, " +
                "gradedOn=$gradedOn, submissionStatus=$submissionStatus)"
    }

    /**
     * Both fields default to an empty string, so Author() needs no arguments.
     */
    data class Author(val name: String = "", val avatar: String = "") {
        override fun toString() = "AuthorUI(name=$name, avatar=$avatar)"
    }

    /** Who posted an announcement, as its card shows them: a name and an avatar address. */
    data class Poster(@JvmField val name: String, @JvmField val avatarUrl: String)

    data class AssignmentSubmission(val grade: String, val status: AssignmentSubmissionStatus) {
        override fun toString() = "AssignmentSubmissionUI(grade=$grade, status=$status)"
    }
}
