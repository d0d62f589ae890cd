/*
 * Matches the text against the constant names, ignoring case. "turned_in" gives TURNED_IN, while
 * "turned in" with a space, or null, falls back to PUBLISHED.
 */
package app.assignments

/**
 * What a submission-history message records: the work was published, updated or turned in.
 * fromAction reads the history's "action" text; an unknown or missing one counts as PUBLISHED.
 */
enum class MessageAction {
    PUBLISHED,
    UPDATED,
    TURNED_IN;

    companion object {
        @JvmStatic
        fun fromAction(action: String?): MessageAction =
            values().firstOrNull { it.name.equals(action, ignoreCase = true) } ?: PUBLISHED
    }
}
