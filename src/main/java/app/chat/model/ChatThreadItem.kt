/*
 * Holds one stored thread and turns stored rows back into it. fromRow takes a
 * ParticipantsByChatThread, drops the current user's participant entities, builds the displayed
 * title from the remaining names through NamePairFormatter and chooseTitle, and copies the rest of
 * the chat entity across. The private toParticipant converts each remaining entity into the chat
 * domain's Participant.
 */
package app.chat.model

import app.chat.data.ParticipantsByChatThread
import app.chat.data.ParticipantEntity
import app.chat.mapping.NamePairFormatter
import app.chat.mapping.chooseTitle
import chat.participant.Participant

/**
 * One thread of the messages list, as stored (ChatEntity with its participants) and as read back
 * for the list. [title] is the title to show; [attachmentCount] is the count as text; [wards] the
 * "first last" names of the participants' wards; [sentBy] the sender of the last message.
 */
data class ChatThreadItem(
    val chatId: String = "",
    val termId: String = "",
    val classId: String = "",
    val channel: String = "",
    val title: String = "",
    val attachmentCount: String = "0",
    val lastMessage: String = "",
    val participants: List<Participant> = emptyList(),
    val sentAt: String = "",
    val unreadMessages: Boolean = false,
    val unreadMessagesCount: Int = 0,
    val totalParticipants: Int = 0,
    val flaggedMessage: Int = 0,
    val isFlagged: Boolean = false,
    val wards: List<String> = emptyList(),
    val sentBy: String = "",
) {
    /** The thread id, under the name the pagination reads it by. */
    val id: String get() = chatId

    companion object {
        /**
         * A stored thread row as the list shows it (the rules of ResponseMapper's kind 0): the
         * current user [userId] is left out of the participants and of the title made from their
         * names; missing fields become empty, zero or false.
         */
        fun fromRow(row: ParticipantsByChatThread, userId: String): ChatThreadItem {
            val chat = row.chatThread
            // The filter compares by userId, so every entity of the current user is dropped. If
            // every participant is the user, participants ends up empty and chooseTitle receives
            // an empty names string.
            val others = row.participants.filter { it.userId != userId }
            // The names string is each NamePairFormatter result joined by a bare comma with no
            // space; with two others, A and B, that is "A,B". attachmentCount is stored as a
            // number and becomes text here through toString.
            return ChatThreadItem(
                chatId = chat.id,
                termId = chat.termId,
                classId = chat.classId,
                channel = chat.channel,
                title = chooseTitle(chat.title, others.joinToString(",") { NamePairFormatter(it) }),
                attachmentCount = chat.attachmentCount.toString(),
                lastMessage = chat.lastMessage,
                participants = others.map { it.toParticipant() },
                sentAt = chat.sentAt,
                unreadMessages = chat.unreadMessages,
                unreadMessagesCount = chat.unreadMessagesCount,
                totalParticipants = chat.totalParticipants,
                flaggedMessage = chat.flaggedMessage,
                isFlagged = chat.isFlagged,
                wards = chat.wards,
                sentBy = chat.sentBy,
            )
        }

        /**
         * The entity's type becomes participantType; every other field is copied by the same name.
         */
        private fun ParticipantEntity.toParticipant() = Participant(
            id = id,
            userId = userId,
            firstName = firstName,
            lastName = lastName,
            avatarUrl = avatarUrl,
            email = email,
            participantType = type,
            wards = wards,
        )
    }
}
