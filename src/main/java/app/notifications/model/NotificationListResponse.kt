/*
 * Gson model of one page of notifications, with response metadata and paging details; every field
 * is nullable and stays null when its key is missing from the JSON.
 */
package app.notifications.model

import com.google.gson.annotations.SerializedName as JsonName
import network.ResponseMeta
import app.pagination.PageMeta

class NotificationListResponse {
    @JsonName("notifications") val notifications: List<NotificationResponse>? = null
    @JsonName("meta") val meta: ResponseMeta? = null
    @JsonName("pagination") val pagination: NotificationPagination? = null
}

/** The paging block of a notifications page. */
class NotificationPagination(
    @JsonName("current_page") override val currentPage: Int? = null,
    @JsonName("total_pages") override val totalPages: Int? = null,
    @JsonName("total_items") override val totalItems: Int? = null,
) : PageMeta
