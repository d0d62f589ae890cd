/*
 * Groups one chat thread with the list of its participants.
 */
package app.chat.data

import chat.ChatEntity

data class ParticipantsByChatThread(
    val chatThread: ChatEntity,
    val participants: List<ParticipantEntity>
)
