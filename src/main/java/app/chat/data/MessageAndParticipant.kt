/*
 * Pairs a message with its participant, and either side may be null.
 */
package app.chat.data

data class MessageAndParticipant(
    val message: MessageEntity?,
    val participant: ParticipantEntity?
)
