/*
 * Thread association with non-null id and type, type defaulting to RESOURCE_TYPE_UNSPECIFIED.
 */
package chat.remote.models

import com.google.gson.annotations.SerializedName

data class ChatThreadAssociationDTO(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("type")
    val type: String = "RESOURCE_TYPE_UNSPECIFIED"
)
