/*
 * Holds one class note for Gson, accepting camelCase or snake_case keys; the nested author falls
 * back to an empty PbisAuthor.
 */
package pbis.model

import com.google.gson.annotations.SerializedName

data class PbisNote(
    @SerializedName("id") val id: String = "",
    @SerializedName(value = "classId", alternate = ["class_id"]) val classId: String = "",
    @SerializedName("note") val note: String = "",
    @SerializedName("author") val author: PbisAuthor = PbisAuthor(),
    @SerializedName(value = "createdAt", alternate = ["created_at"]) val createdAt: String = ""
)
