package app.model

import app.core.DateParser

/**
 * Model class for Notification
 */

data class Notification(
    val notificationId: Long?,
    val notificationName: String,
    val orgId: Long
) : NamedId(notificationName, id = DateParser.longOrDefault(notificationId))
