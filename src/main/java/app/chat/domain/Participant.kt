package app.chat.domain

/** A participant of a listed thread: the chat domain's one participant class. */
typealias Participant = chat.participant.Participant
