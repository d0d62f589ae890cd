package app.notifications.model

import json.JsonName
import network.ResponseMeta

/**
 * Every field is nullable and defaults to null, so a missing key leaves it null.
 */
class NotificationListResponse {
    @JsonName("notifications") val notifications: List<NotificationResponse>? = null
    @JsonName("meta") val meta: ResponseMeta? = null
}
