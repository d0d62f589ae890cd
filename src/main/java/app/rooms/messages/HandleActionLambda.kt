/*
 * Translates a message into the device's default language; collectLatest cancels handling of an
 * older state when a newer one arrives.
 */
package app.rooms.messages

import kotlinx.coroutines.flow.collectLatest
import java.util.Locale

internal suspend fun MessagesThreadViewModel.openMessage(action: MessagesThreadViewModel.Action.OpenMessage) {
    val locale = Locale.getDefault().language
    messagesThreadRepository.translateMessage(action.messageId, locale)
        .collectLatest { HandleActionCollector(this, action).emit(it) }
}
