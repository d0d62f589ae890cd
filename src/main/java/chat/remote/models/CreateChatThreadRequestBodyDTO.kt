/*
 * Request body naming a class and its participant user ids, with participantIds written as
 * participantUserIds.
 */
package chat.remote.models

import com.google.gson.annotations.SerializedName

data class CreateChatThreadRequestBodyDTO(
    @SerializedName("classId")
    val classId: String,
    @SerializedName(value = "participantUserIds", alternate = ["participant_user_ids"])
    val participantIds: List<String>
)
