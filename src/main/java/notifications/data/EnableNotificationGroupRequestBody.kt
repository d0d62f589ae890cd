/*
 * Request body that nests a group object under the "group" JSON key.
 */
package notifications.data

import com.google.gson.annotations.SerializedName

data class EnableNotificationGroupRequestBody(
    @SerializedName("group")
    val group: NotificationGroupRequestBody?
)
