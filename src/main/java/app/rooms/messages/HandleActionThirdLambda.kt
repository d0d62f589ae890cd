/*
 * Turns a delete action into a delete event for that message.
 */
package app.rooms.messages

internal suspend fun MessagesThreadViewModel.deleteAction(action: MessagesThreadViewModel.Action.Delete) {
    mutableActions.emit(MessagesThreadViewModel.Event.Delete(action.messageId))
}
