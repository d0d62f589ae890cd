package chat.participant

/**
 * A chat participant as the domain sees it. guardians are the participant's guardians (from the
 * DTO tree); wards is the "first last, first last" text of the wards, as stored in
 * ParticipantEntity.wards.
 */
data class Participant(
    val id: String = "",
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val email: String = "",
    val participantType: String = "",
    val guardians: List<Participant> = listOf(),
    val wards: String = "",
) {
    /** The participant type under its stored name (ParticipantEntity.type). */
    val type: String get() = participantType
}
