package app.chat.mapping

import app.chat.data.ParticipantEntity

/**
 * Formats a [ParticipantEntity] into a human-readable name string
 */
object NamePairFormatter : (ParticipantEntity) -> String {
    override fun invoke(participant: ParticipantEntity): String {
        val nameParts = listOf(participant.firstName, participant.lastName)
        // A null name part is joined as the text "null", so a missing first name gives "null Lee".
        return nameParts.joinToString(" ")
    }
}
