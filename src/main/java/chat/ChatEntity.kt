/*
 * Plain data holder for one chat; only the unread flag and count can change after creation, and
 * @JvmField exposes the annotated properties to Java as fields.
 */
package chat

data class ChatEntity(
    val id: String,
    @JvmField
    val termId: String,
    @JvmField
    val classId: String,
    @JvmField
    val channel: String,
    @JvmField
    val title: String,
    @JvmField
    val attachmentCount: Int,
    val lastMessage: String,
    val sentAt: String,
    @JvmField
    var unreadMessages: Boolean,
    @JvmField
    var unreadMessagesCount: Int,
    @JvmField
    val totalParticipants: Int,
    @JvmField
    val flaggedMessage: Int,
    val isFlagged: Boolean,
    @JvmField
    val wards: List<String>,
    @JvmField
    val sentBy: String
)
