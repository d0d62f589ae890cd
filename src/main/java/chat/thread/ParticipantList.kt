/*
 * Wraps a list of participants, which is empty by default.
 */
package chat.thread

import chat.participant.Participant

data class ParticipantList(
    val participants: List<Participant> = listOf(),
)
