/*
 * Holds a post author's identity for Gson, which accepts camelCase or snake_case keys; a missing
 * key keeps its empty-string default.
 */
package pbis.model

import com.google.gson.annotations.SerializedName

data class PbisAuthor(
    @SerializedName(value = "userId", alternate = ["user_id"]) val userId: String = "",
    @SerializedName(value = "firstName", alternate = ["first_name"]) val firstName: String = "",
    @SerializedName(value = "lastName", alternate = ["last_name"]) val lastName: String = "",
    @SerializedName(value = "avatarUrl", alternate = ["avatar_url"]) val avatarUrl: String = ""
)
