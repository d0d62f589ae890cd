/*
 * Reads "success" into isSuccess, false when the key is absent, but null for an explicit JSON
 * null.
 */
package notifications.data

import com.google.gson.annotations.SerializedName

data class ToggleNotificationResponse(
    @SerializedName("success")
    val isSuccess: Boolean? = false
)
