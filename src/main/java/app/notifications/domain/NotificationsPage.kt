package app.notifications.domain

/**
 * One loaded page of notifications: its page number, the number of pages and the items.
 */
data class NotificationsPage(
    val page: Int = 0,
    val pageCount: Int = 0,
    val items: List<NotificationItem> = emptyList(),
)
