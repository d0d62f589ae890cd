package chat

/**
 * unreadMessages and unreadMessagesCount are var, so they can change while the other fields stay
 * fixed.
 */
data class ChatEntity(
    val id: String,
    val termId: String,
    val classId: String,
    val channel: String,
    val title: String,
    val attachmentCount: Int,
    val lastMessage: String,
    val sentAt: String,
    var unreadMessages: Boolean,
    var unreadMessagesCount: Int,
    val totalParticipants: Int,
    val flaggedMessage: Int,
    val isFlagged: Boolean,
    val wards: List<String>,
    val sentBy: String
)
