/*
 * Notification groups from the server; null, not empty, when the "groups" key is missing.
 */
package notifications.data

import com.google.gson.annotations.SerializedName

data class NotificationsResponse(
    @SerializedName("groups")
    val groups: List<GroupResponse>? = null
)
