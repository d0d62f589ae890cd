package messagethread

import app.chat.thread.MessagesThreadRepository
import app.rooms.messages.MessageThreadMapper

/**
 * Holds the repository and mapper that thread paging classes need.
 */
internal class MessageThreadDependencies(
    val repository: MessagesThreadRepository,
    val mapper: MessageThreadMapper
)
