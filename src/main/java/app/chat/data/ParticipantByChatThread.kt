package app.chat.data

import chat.ChatEntity

/**
 * Pairs one chat thread with its participants; an empty list means none.
 */
data class ParticipantByChatThread(
    val chatThread: ChatEntity,
    val participants: List<ParticipantEntity>
)
