/*
 * Gson-mapped association with an id, text and type, each left null when its key is missing.
 */
package chat.remote.models

import com.google.gson.annotations.SerializedName

data class AssociationDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("type")
    val type: String? = null
)
