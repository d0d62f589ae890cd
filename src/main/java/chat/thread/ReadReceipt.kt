/*
 * Records which participant read a message and when, as a string.
 */
package chat.thread

import chat.participant.Participant

data class ReadReceipt(
    val participant: Participant = Participant(),
    val readAt: String = "",
)
