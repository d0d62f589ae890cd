package app.chat.participant

/**
 * The chat participant built from a signed-in user's profile, in the form the assignment screens
 * write it (photoUrl for the avatar); it is the chat domain's [chat.participant.Participant].
 */
fun Participant(
    id: String,
    userId: String,
    firstName: String,
    lastName: String,
    photoUrl: String,
    email: String
): chat.participant.Participant = chat.participant.Participant(
    id = id,
    userId = userId,
    firstName = firstName,
    lastName = lastName,
    avatarUrl = photoUrl,
    email = email
)
