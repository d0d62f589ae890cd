/*
 * Retrofit endpoint for one page of notifications. A null page number or page size is left out of
 * the query.
 */
package app.notifications

import app.notifications.model.NotificationListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NotificationsApi {
    @GET("v2/s/[section_id]/notifications.json")
    suspend fun fetchNotifications(
        @Query("page_no") page: Int?,
        @Query("page_size") page_size: Int?,
    ): Response<NotificationListResponse>
}
