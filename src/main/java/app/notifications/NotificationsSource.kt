/*
 * Loads one page of notifications from the network only, at the page and size given at
 * construction. The response becomes a NotificationsPage that holds the page number, the page
 * count and items made of a message and a date. The disk side is switched off and would give an
 * empty page.
 */
package app.notifications

import app.domain.resource.NetworkBoundResource
import app.pagination.pageRange
import app.notifications.domain.NotificationItem
import app.notifications.domain.NotificationsPage
import app.notifications.model.NotificationListResponse
import retrofit2.Response

class NotificationsSource constructor(
    private val gateway: NotificationsGateway,
    val pageSize: Int,
    val page: Int,
) :
    NetworkBoundResource<NotificationsPage, Any, NotificationListResponse>() {
    override fun fromCloud(notificationListResponse: NotificationListResponse): NotificationsPage {
        val result: ArrayList<NotificationItem> = ArrayList<NotificationItem>()

        if (notificationListResponse != null) {
            // A response without a notification list leaves the result empty, but the page number
            // and count are still derived.
            notificationListResponse.notifications?.let {
                it.map { item ->
                    result.add(
                        NotificationItem(
                            item.message ?: "",
                            String.format("%s %s",
                                item.month,
                                item.day)
                        )
                    )
                }
            }
        }
        // Paging values derived from the response, the number of mapped items and the page size
        val (pageNumber, pageCount) =
            pageRange(notificationListResponse?.pagination, result.size, pageSize)
        return NotificationsPage(pageNumber, pageCount, result)
    }

    override fun fromDisk(any: Any?): NotificationsPage {
        return NotificationsPage()
    }

    override suspend fun fetchRemote(): Response<NotificationListResponse> {
        return gateway.api.fetchNotifications(page, pageSize)
    }

    override fun shouldLoadFromDisk(): Boolean {
        return false
    }

}
