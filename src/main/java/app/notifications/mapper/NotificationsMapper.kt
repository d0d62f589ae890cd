/*
 * Builds a list item from a notification response, with the message and a date made of the month
 * then the day separated by a space, such as "Dec 12".
 */
package app.notifications.mapper

import app.notifications.domain.NotificationItem
import app.notifications.model.NotificationResponse

/**
 * Turns a notification of the API into a list item: its text, and its date as "month day".
 */
class NotificationsMapper {
    fun toItem(response: NotificationResponse): NotificationItem =
        NotificationItem(response.message ?: "", String.format("%s %s", response.month, response.day))
}
