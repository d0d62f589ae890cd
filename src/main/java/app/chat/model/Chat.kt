package app.chat.model

/** A thread of the messages list as the repository stores it: the list's one thread class. */
typealias Chat = ChatThreadItem
