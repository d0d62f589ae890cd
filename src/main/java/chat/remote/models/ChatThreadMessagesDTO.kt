/*
 * One page of thread messages with tokens for the next and previous pages, optional page info and
 * the participants, read from snake_case or camelCase keys.
 */
package chat.remote.models

import com.google.gson.annotations.SerializedName
import pagination.PageInfoDTO

/**
 * Fields are var, so holders of an instance can replace a page's messages or tokens in place.
 */
data class ChatThreadMessagesDTO(
    @SerializedName("messages")
    var messages: List<MessageDTO>,
    @SerializedName(value = "next_page_token", alternate = ["nextPageToken"])
    var nextPageToken: String? = "",
    @SerializedName(value = "previous_page_token", alternate = ["previousPageToken"])
    var previousPageToken: String? = "",
    @SerializedName(value = "page_info", alternate = ["pageInfo"])
    var pageInfo: PageInfoDTO? = null,
    @SerializedName("participants")
    var participants: List<ParticipantDTO>? = null
)
