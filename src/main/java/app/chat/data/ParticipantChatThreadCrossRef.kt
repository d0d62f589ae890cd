/*
 * Links a chat thread id to a user id, and both default to empty strings.
 */
package app.chat.data

data class ParticipantChatThreadCrossRef(
    @JvmField
    val chatThreadId: String = "",
    @JvmField
    val userId: String = "",
)
