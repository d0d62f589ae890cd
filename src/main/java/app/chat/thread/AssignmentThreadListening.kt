package app.chat.thread

import kotlinx.coroutines.CoroutineScope

/** A new delivery id for a message written on this device. */
fun generateDeliveryId(): String = MessageIds.newId()

/**
 * Listens to [threadId]'s socket in this scope, publishing updates of messages sent by
 * [senderId] (the assignment screens' form of [ListenToChatThreadChannel]).
 */
suspend fun CoroutineScope.listenToChatThreadChannel(
    repository: MessagesThreadRepository,
    threadId: String,
    senderId: String
) = ListenToChatThreadChannel(repository, threadId, senderId)(this)
