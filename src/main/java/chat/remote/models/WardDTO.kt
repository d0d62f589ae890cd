package chat.remote.models

import com.google.gson.annotations.SerializedName

/** A guardian participant's ward, as the chat API nests it. */
data class WardDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName(value = "firstName", alternate = ["first_name"])
    val firstName: String? = null,
    @SerializedName(value = "lastName", alternate = ["last_name"])
    val lastName: String? = null,
)
