package app.notifications.domain

/**
 * One notification of the list: its text and the date it was sent ("Dec 12").
 */
data class NotificationItem(
    @JvmField val description: String,
    @JvmField val date: String,
)
