/*
 * Retrofit calls for a user's push notification groups, all under the same user path. Turning a
 * group on sends a request body, and turning it off deletes the group by id. Both answer with the
 * same toggle response.
 */
package app.notifications.api

import notifications.data.EnableNotificationGroupRequestBody
import notifications.data.NotificationsResponse
import notifications.data.ToggleNotificationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The push-notification groups of a signed-in user: the groups there are, and turning one on
 * (by its name) or off (by its id).
 */
interface NotificationsApi {

    /**
     * The user id fills the path; the settings screen passes the device registration id here.
     */
    @GET("v1/users/{user_id}/notification_groups")
    suspend fun getNotificationGroups(
        @Path("user_id") userId: Long,
    ): Response<NotificationsResponse>

    /**
     * Which group is enabled is carried in the request body, not in the path.
     */
    @POST("v1/users/{user_id}/notification_groups")
    suspend fun enableNotificationGroup(
        @Path("user_id") userId: Long,
        @Body body: EnableNotificationGroupRequestBody,
    ): Response<ToggleNotificationResponse>

    @DELETE("v1/users/{user_id}/notification_groups/{group_id}")
    suspend fun disableNotificationGroup(
        @Path("group_id") groupId: Long,
        @Path("user_id") userId: Long,
    ): Response<ToggleNotificationResponse>
}
