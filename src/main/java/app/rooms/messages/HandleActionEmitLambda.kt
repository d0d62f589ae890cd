/*
 * Publishes a message's loaded content as an event; a state without data or without content gives
 * an empty string.
 */
package app.rooms.messages

import app.core.State
import chat.thread.TranslatedMessageContent

internal suspend fun MessagesThreadViewModel.emitMessageContent(
    messageId: String,
    value: State<TranslatedMessageContent>
) {
    mutableActions.emit(
        MessagesThreadViewModel.Event.MessageContentLoaded(
            messageId,
            value.data?.content.orEmpty()
        )
    )
}
