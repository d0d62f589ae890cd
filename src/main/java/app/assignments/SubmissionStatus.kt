/*
 * Maps the server's status text onto five constants. isTurnedIn groups turned-in work together
 * with returned work, so returned work also counts as handed in.
 */
package app.assignments

/**
 * Where a student's assignment submission stands. fromStatus reads the server's "status" text
 * ("assigned", "draft", "turned_in", "returned", with or without the ASSIGNMENT_SUBMISSION_STATUS_
 * prefix); an unknown or missing one is UNSPECIFIED.
 */
enum class SubmissionStatus {
    ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED,
    ASSIGNMENT_SUBMISSION_STATUS_ASSIGNED,
    ASSIGNMENT_SUBMISSION_STATUS_DRAFT,
    ASSIGNMENT_SUBMISSION_STATUS_TURNED_IN,
    ASSIGNMENT_SUBMISSION_STATUS_RETURNED;

    /** True once the work was handed in (turned in, or returned with a grade). */
    val isTurnedIn: Boolean
        get() = this == ASSIGNMENT_SUBMISSION_STATUS_TURNED_IN || this == ASSIGNMENT_SUBMISSION_STATUS_RETURNED

    companion object {
        private const val PREFIX = "ASSIGNMENT_SUBMISSION_STATUS_"

        @JvmStatic
        fun fromStatus(status: String?): SubmissionStatus {
            // Trims and uppercases the text and strips the prefix, then compares it with the
            // prefix put back. Both " turned_in " and "ASSIGNMENT_SUBMISSION_STATUS_TURNED_IN"
            // give TURNED_IN. An empty string leaves just the prefix, which matches no constant,
            // so it gives UNSPECIFIED.
            val name = status?.trim()?.uppercase()?.removePrefix(PREFIX) ?: return ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED
            return values().firstOrNull { it.name == PREFIX + name } ?: ASSIGNMENT_SUBMISSION_STATUS_UNSPECIFIED
        }
    }
}
