/*
 * Emits a reload event on the view model's action stream.
 */
package app.rooms.messages

internal suspend fun MessagesThreadViewModel.reloadAction() {
    mutableActions.emit(MessagesThreadViewModel.Event.Reload)
}
