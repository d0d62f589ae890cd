/*
 * Groups the notifications API with its mapper for callers.
 */
package app.notifications

import app.notifications.mapper.NotificationsMapper

class NotificationsGateway constructor(
    val api: NotificationsApi,
    val mapper: NotificationsMapper,
) {
}
