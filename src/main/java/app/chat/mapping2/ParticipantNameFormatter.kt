package app.chat.mapping2

import chat.remote.models.ParticipantDTO

// Formats a participant as "firstName lastName"
val ParticipantNameFormatter: (ParticipantDTO) -> CharSequence = {
    it.firstName + " " + it.lastName
}
