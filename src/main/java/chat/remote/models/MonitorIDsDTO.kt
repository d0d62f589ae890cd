/*
 * Monitor entry with nullable id, body and numeric chan, chan defaulting to 0.
 */
package chat.remote.models

import com.google.gson.annotations.SerializedName

data class MonitorIDsDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("chan")
    val chan: Int? = 0,
    @SerializedName("body")
    val body: String? = null
)
