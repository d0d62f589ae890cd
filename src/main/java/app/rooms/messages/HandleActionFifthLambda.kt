/*
 * Emits an edit event that carries the action's message id.
 */
package app.rooms.messages

internal suspend fun MessagesThreadViewModel.editAction(action: MessagesThreadViewModel.Action.Edit) {
    mutableActions.emit(MessagesThreadViewModel.Event.Edit(action.messageId))
}
