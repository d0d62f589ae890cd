/*
 * Kinds of submission-history entry; fromType trims the text before comparing it to the names
 * case-insensitively.
 */
package app.submission.model

/**
 * What a submission-history entry records: the submission was created, its work was updated, or
 * it was turned in. fromType reads the history's "historyType" text; an unknown or missing one is
 * SUBMISSION.
 */
enum class SubmissionHistoryType {
    SUBMISSION,
    UPDATED,
    TURNED_IN;

    companion object {
        /**
         * For example, " turned_in " trims to "turned_in" and matches TURNED_IN, while "turned in"
         * with a space matches nothing and gives SUBMISSION.
         */
        @JvmStatic
        fun fromType(type: String?): SubmissionHistoryType =
            values().firstOrNull { it.name.equals(type?.trim(), ignoreCase = true) } ?: SUBMISSION
    }
}
