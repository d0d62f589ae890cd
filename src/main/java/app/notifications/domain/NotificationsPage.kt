package app.notifications.domain

/**
 * One loaded page of notifications: the page number the next load asks for (0 when there is
 * none), the number of pages and the items.
 */
data class NotificationsPage(
    val nextPage: Int = 0,
    val pageCount: Int = 0,
    val items: List<NotificationItem> = emptyList(),
)
