/*
 * Stateless mapper between the chat data layer and the messages list. map(ChatThreadItem) builds
 * the MessageItemUI for a list row. map(MessageItemUI) turns that row back into the ThreadUI used
 * when the thread is opened, reusing the participants already mapped and the wards string already
 * joined.
 */
package messagemapping

import app.chat.model.ChatThreadItem
import app.core.DateParser
import chat.participant.Participant
import com.branelor.agwsria.R
import com.branelor.rooms.message_thread.ui.models.MessageItemUI
import com.branelor.rooms.message_thread.ui.models.ParticipantUI
import com.branelor.rooms.message_thread.ui.models.ThreadUI
import java.text.DateFormat

/**
 * Maps a stored thread of the messages list to its row, and a row to the thread screen it opens.
 */
class MessageItemMapper {

    /**
     * The row of [thread]: its title, last message and sender, the last message's date in the
     * device's zone (the raw text when it does not parse), its unread count, its participants
     * with their roles, and its wards' names joined by ", ".
     */
    fun map(thread: ChatThreadItem): MessageItemUI = MessageItemUI(
        messageId = thread.chatId,
        name = thread.title,
        lastMessage = thread.lastMessage,
        lastMessageSender = thread.sentBy,
        lastMessageDate = DateParser.parse(thread.sentAt)?.let {
            // Medium date plus short time in the default locale, so the exact text varies by
            // device. If parse returns null, the raw sentAt string is shown instead.
            DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(it.time)
        } ?: thread.sentAt,
        unreadCount = thread.unreadMessagesCount,
        participants = thread.participants.map { toParticipantUi(it) },
        isFlagged = thread.isFlagged,
        wards = thread.wards.joinToString(", ")
    )

    /** The thread a row opens: its id, participants and wards. */
    fun map(item: MessageItemUI): ThreadUI = ThreadUI(item.messageId, item.participants, item.wards)

    /**
     * Copies id, names and avatar URL unchanged and converts only the type string, into a string
     * resource id through roleOf. Matching there is exact and case-sensitive, so a type such as
     * "Guardian" falls through to student.
     */
    private fun toParticipantUi(participant: Participant) = ParticipantUI(
        id = participant.id,
        firstName = participant.firstName,
        lastName = participant.lastName,
        avatarUrl = participant.avatarUrl,
        role = roleOf(participant.participantType)
    )

    /** The role label of a participant type: staff, guardian, else student. */
    private fun roleOf(type: String): Int = when (type) {
        "PARTICIPANT_TYPE_GUARDIAN", "guardian" -> R.string.guardian_type
        "PARTICIPANT_TYPE_STAFF", "staff" -> R.string.staff_type
        else -> R.string.student_type
    }
}
