/*
 * A row model for the messages list that is not Parcelable. Its two derived values are computed
 * again on each read from unreadCount and participants.
 */
package com.branelor.rooms.message_thread.ui.models

import androidx.annotation.Keep

/**
 * One row of the messages list: a thread with its last message and unread count. messageId is
 * the chat thread id.
 */
@Keep
data class MessageItemUI(
    val messageId: String = "",
    val name: String = "",
    val lastMessage: String = "",
    val lastMessageSender: String = "",
    val lastMessageDate: String = "",
    val unreadCount: Int = 0,
    val participants: List<ParticipantUI> = emptyList(),
    val isFlagged: Boolean = false,
    val wards: String = ""
) {
    /**
     * A zero or negative count both read as no unread messages.
     */
    val hasUnread: Boolean
        get() = unreadCount > 0

    val participantsCount: Int
        get() = participants.size
}
