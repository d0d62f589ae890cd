package app.chat.messages

/** Maps the messages list's threads to its rows, and a row to the thread it opens. */
typealias MessageItemMapper = messagemapping.MessageItemMapper
