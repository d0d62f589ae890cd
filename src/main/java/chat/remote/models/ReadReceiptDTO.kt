package chat.remote.models

import com.google.gson.annotations.SerializedName

/** Who read a message, and when. */
data class ReadReceiptDTO(
    @SerializedName("participant")
    val participant: ParticipantDTO? = null,
    @SerializedName(value = "read_at", alternate = ["readAt"])
    val readAt: String? = null,
)
