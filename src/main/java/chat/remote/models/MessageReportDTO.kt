/*
 * Outgoing report of one message with a reason, reason type and additional info, all required
 * strings.
 */
package chat.remote.models

import com.google.gson.annotations.SerializedName

/**
 * Properties are private; Gson still serializes them through reflection.
 */
class MessageReportDTO(
    @SerializedName("message_id")
    private val messageId: String,
    @SerializedName("reason")
    private val reason: String,
    @SerializedName("reason_type")
    private val reasonType: String,
    @SerializedName("additional_info")
    private val additionalInfo: String,
)
