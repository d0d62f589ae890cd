package app.notifications.model

import com.google.gson.annotations.SerializedName
import app.model.pagination.ResponseMeta

/**
 * Every field is nullable and defaults to null, so a missing key leaves it null.
 */
class NotificationListResponse {
    @SerializedName("notifications") val notifications: List<NotificationResponse>? = null
    @SerializedName("meta") val meta: ResponseMeta? = null
}
