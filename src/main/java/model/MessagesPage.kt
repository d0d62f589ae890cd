package model

/** A page of the user's chat threads, as the messages-list pagination reads it. */
typealias MessagesPage = app.chat.domain.ChatDetails
