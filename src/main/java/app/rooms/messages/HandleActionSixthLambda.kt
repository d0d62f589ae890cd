/*
 * Emits an open-attachment event that carries only the attachment's id.
 */
package app.rooms.messages

internal suspend fun MessagesThreadViewModel.openAttachmentAction(action: MessagesThreadViewModel.Action.OpenAttachment) {
    mutableActions.emit(MessagesThreadViewModel.Event.OpenAttachment(action.attachment.id))
}
