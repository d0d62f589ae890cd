/*
 * Turns a retry action into a retry event for the same message.
 */
package app.rooms.messages

internal suspend fun MessagesThreadViewModel.retryAction(action: MessagesThreadViewModel.Action.Retry) {
    mutableActions.emit(MessagesThreadViewModel.Event.Retry(action.messageId))
}
