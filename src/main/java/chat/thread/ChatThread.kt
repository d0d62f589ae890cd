/*
 * Summarises one chat thread: its participants, unread state, counts and the last message sent.
 */
package chat.thread

import chat.participant.Participant

/**
 * By default unreadMessages is true and lastMessageSent is an empty message with status 3.
 */
data class ChatThread(
    val id: String = "",
    val termId: String = "",
    val classId: String = "",
    val channel: String = "",
    val title: String = "",
    val attachmentCount: String = "",
    val lastMessageSent: Message = Message(status = 3),
    val participants: List<Participant> = listOf(),
    val unreadMessages: Boolean = true,
    val unreadMessagesCount: Int = 0,
    val totalParticipants: Int = 0,
    val flaggedMessageCount: Int = 0,
)
