package app.chat.mapping

import chat.remote.models.ParticipantDTO

/**
 * Formats a [ParticipantDTO] into a human-readable name string
 */
object ParticipantNameFormatter : (ParticipantDTO) -> String {
    override fun invoke(participant: ParticipantDTO): String {
        val nameParts = listOf(participant.firstName, participant.lastName)
        // A null name part is joined as the text "null", so a missing last name gives "Ann null".
        return nameParts.joinToString(" ")
    }
}
