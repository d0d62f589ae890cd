/*
 * One notification group read from JSON, with org_id mapped to orgId; every field may be null.
 */
package notifications.data

import com.google.gson.annotations.SerializedName

data class GroupResponse(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("org_id")
    val orgId: Long? = null
)
