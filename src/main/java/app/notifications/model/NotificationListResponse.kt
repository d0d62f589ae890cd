package app.notifications.model

import com.google.gson.annotations.SerializedName
import app.model.pagination.ResponseMeta
import app.pagination.PageMeta

/**
 * Every field is nullable and defaults to null, so a missing key leaves it null.
 */
class NotificationListResponse {
    @SerializedName("notifications") val notifications: List<NotificationResponse>? = null
    @SerializedName("meta") val meta: ResponseMeta? = null
    @SerializedName("pagination") val pagination: NotificationPagination? = null
}

/** The paging block of a notifications page. */
class NotificationPagination(
    @SerializedName("current_page") override val currentPage: Int? = null,
    @SerializedName("total_pages") override val totalPages: Int? = null,
    @SerializedName("total_items") override val totalItems: Int? = null,
) : PageMeta
