package app.chat.domain

import app.chat.model.Chat

/**
 * One thread of a page of the chat list (see ChatMapper.toChatDetails): [name] is the title the
 * list shows (the thread's custom title, else the other participants' names), [parents] the
 * "first last" names of the participants' wards, [escalated] whether its last message is flagged,
 * [isPinned] whether the thread is muted. [classId], [termId], [channel], [attachmentCount] and
 * [flaggedMessageCount] are kept for the stored list, which is read by class.
 */
data class ChatListItem(
    val id: String = "",
    val title: String = "",
    val description: String = "",
    val type: String = "",
    val name: String = "",
    val createdBy: String = "",
    val lastMessage: String = "",
    val participants: List<Participant> = emptyList(),
    val lastMessageCreationDate: String = "",
    val participantsCount: Int = 0,
    val isPinned: Boolean = false,
    val unreadCount: Int = 0,
    val escalated: Boolean = false,
    val parents: List<String> = emptyList(),
    val lastMessageSender: String = "",
    val classId: String = "",
    val termId: String = "",
    val channel: String = "",
    val attachmentCount: String = "0",
    val flaggedMessageCount: Int = 0,
) {
    /** The thread as the list stores it (ChatEntity and its participants). */
    fun toChat(): Chat = Chat(
        chatId = id,
        termId = termId,
        classId = classId,
        channel = channel,
        title = name,
        attachmentCount = attachmentCount,
        lastMessage = lastMessage,
        participants = participants,
        sentAt = lastMessageCreationDate,
        unreadMessages = unreadCount > 0,
        unreadMessagesCount = unreadCount,
        totalParticipants = participantsCount,
        flaggedMessage = flaggedMessageCount,
        isFlagged = escalated,
        wards = parents,
        sentBy = lastMessageSender.trim(),
    )
}
