package app.chat.model

/** A page of the user's chat threads (the chat domain's ChatDetails). */
typealias ChatDetails = app.chat.domain.ChatDetails
