/*
 * Maps badge_id strings to the three badge kinds the app shows, and back through id.
 */
package app.badge

/**
 * The kind of unread badge: the badge_id of a badge record (badge queries, realtime updates),
 * which is also the name the callers reset a badge by ("messages", "classwork", "stream").
 */
enum class BadgeType(val id: String) {
    MESSAGES("messages"),
    CLASSWORK("classwork"),
    STREAM("stream");

    companion object {
        /** The type of a badge_id, or null for one the app does not show. */
        fun fromId(id: String?): BadgeType? = values().firstOrNull { it.id.equals(id, ignoreCase = true) }
    }
}
