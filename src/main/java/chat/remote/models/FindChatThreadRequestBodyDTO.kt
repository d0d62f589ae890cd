/*
 * Lookup request carrying class id, client id and participant user ids; Gson writes them under the
 * primary names class_id, client_id and participantUserIds.
 */
package chat.remote.models

import com.google.gson.annotations.SerializedName

data class FindChatThreadRequestBodyDTO(
    @SerializedName(value = "class_id", alternate = ["classId"])
    val classId: String,
    @SerializedName(value = "client_id", alternate = ["clientId"])
    val clientId: String,
    @SerializedName(value = "participantUserIds", alternate = ["participant_user_ids"])
    val participantIds: List<String>
)
