/*
 * Group payload sent inside EnableNotificationGroupRequestBody, carrying only the group name.
 */
package notifications.data

import com.google.gson.annotations.SerializedName

data class NotificationGroupRequestBody(
    @SerializedName("name")
    val name: String? = null
)
