/*
 * Gson reads both single threads and list pages into this one class: a page fills only items and
 * pagination, a thread fills the other fields, and any absent key stays null. On input each field
 * accepts its snake_case name or any listed alternate, while output uses the value name;
 * unreadCount alone takes four spellings. Items may themselves be null, so
 * {"chat_threads":[null,{...}]} yields a list whose first entry is null. attachmentCount is kept
 * as text rather than a number, and unreadMessagesCount only mirrors unreadCount.
 */
package chat.remote.threads

import chat.remote.models.MessageDTO
import chat.remote.models.ParticipantDTO
import com.google.gson.annotations.SerializedName

/**
 * A chat thread as the chat API sends it (find, create, one item of the list), and the list page
 * itself: [items] holds the threads of a page (`chat_threads`), [pagination] its page data
 * (`meta`). Every field may be missing from a payload, so all are nullable.
 */
data class ChatThreadDTO(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName(value = "term_id", alternate = ["termId"])
    val termId: String? = null,
    @SerializedName(value = "class_id", alternate = ["classId"])
    val classId: String? = null,
    @SerializedName("channel")
    val channel: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("subtitle")
    val subtitle: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName(value = "custom_title", alternate = ["customTitle"])
    val customTitle: String? = null,
    @SerializedName(value = "owner_id", alternate = ["ownerId"])
    val ownerId: String? = null,
    @SerializedName(value = "attachment_count", alternate = ["attachmentCount"])
    val attachmentCount: String? = null,
    @SerializedName(value = "last_message", alternate = ["lastMessage"])
    val lastMessage: MessageDTO? = null,
    @SerializedName("participants")
    val participants: List<ParticipantDTO>? = null,
    @SerializedName(value = "unread_messages", alternate = ["unreadMessages"])
    val unreadMessages: Boolean? = null,
    @SerializedName(value = "unread_count", alternate = ["unreadCount", "unread_messages_count", "unreadMessagesCount"])
    val unreadCount: Int? = null,
    @SerializedName(value = "total_participants", alternate = ["totalParticipants"])
    val totalParticipants: Int? = null,
    @SerializedName(value = "flagged_message_count", alternate = ["flaggedMessageCount"])
    val flaggedMessageCount: Int? = null,
    @SerializedName(value = "is_muted", alternate = ["isMuted"])
    val isMuted: Boolean? = null,
    @SerializedName(value = "updated_at", alternate = ["updatedAt"])
    val updatedAt: String? = null,
    @SerializedName(value = "chat_threads", alternate = ["items"])
    val items: List<ChatThreadDTO?>? = null,
    @SerializedName(value = "meta", alternate = ["pagination"])
    val pagination: PaginationDTO? = null,
) {
    /** Unread messages as a count; the list item's unread_count. */
    val unreadMessagesCount: Int? get() = unreadCount

    // Page data is kept entirely as strings, and Gson's string reading also accepts a JSON number,
    // so "page_no": 2 arrives as "2" and needs parsing before numeric use. nextPageToken takes
    // next_page_token, nextPageToken or next_page; when a payload carries several of them, the one
    // Gson reads last wins.
    data class PaginationDTO(
        @SerializedName(value = "page_no", alternate = ["page"])
        val page: String? = null,
        @SerializedName(value = "page_size", alternate = ["pageSize"])
        val pageSize: String? = null,
        @SerializedName(value = "total_items", alternate = ["totalItems"])
        val totalItems: String? = null,
        @SerializedName(value = "next_page_token", alternate = ["nextPageToken", "next_page"])
        val nextPageToken: String? = null,
    )
}
