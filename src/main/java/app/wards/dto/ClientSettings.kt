package app.wards.dto

import com.google.gson.annotations.SerializedName

/**
 * Per-client service URLs (`v1/clients/{client_id}/settings`), stored in the prefs after sign-in.
 */
data class ClientSettings(
    @SerializedName("chat_url")
    val chatUrl: String? = null,
    @SerializedName("badges_url")
    val badgesUrl: String? = null,
    @SerializedName("ws_chat_url")
    val wsChatUrl: String? = null,
    @SerializedName("ws_badges_url")
    val wsBadgesUrl: String? = null,
    @SerializedName("graphql_websockets_url")
    val graphqlWebsocketsUrl: String? = null
)
