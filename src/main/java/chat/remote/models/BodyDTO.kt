/*
 * Wraps a single message under the JSON key payload, null when absent.
 */
package chat.remote.models

import com.google.gson.annotations.SerializedName

data class BodyDTO(
    @SerializedName("payload")
    val payload: MessageDTO? = null
)
