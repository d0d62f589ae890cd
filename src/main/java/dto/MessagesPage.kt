package dto

/** A page of the user's chat threads, as the messages-list socket listener stores it. */
typealias MessagesPage = app.chat.domain.ChatDetails
