package com.branelor.rooms.message_thread.ui

import com.branelor.rooms.message_thread.ui.models.MessageUI
import app.rooms.messages.MessagesThreadViewModel.Action
import app.rooms.messages.SheetChoice

/**
 * Maps a bottom-sheet choice to a view-model Action for one message.
 */
class MessageOptionHandler(
    private val fragment: MessagesThreadFragment,
    private val message: MessageUI,
) : (SheetChoice) -> Unit {
    override fun invoke(option: SheetChoice) {
        // DeleteById passes only the id, while the others pass the whole MessageUI; the other
        // choices are not message actions and change nothing here.
        when (option) {
            SheetChoice.DeleteById -> fragment.apply {
                viewModel.handleAction(Action.DeleteById(message.id))
            }
            SheetChoice.Edit -> fragment.apply {
                viewModel.handleAction(Action.Edit(message))
            }
            SheetChoice.Resend -> fragment.apply {
                viewModel.handleAction(Action.Resend(message))
            }
            SheetChoice.Delete -> fragment.apply {
                viewModel.handleAction(Action.Delete(message))
            }
            else -> Unit
        }
    }
}
