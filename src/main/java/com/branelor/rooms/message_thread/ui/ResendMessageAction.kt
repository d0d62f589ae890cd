/*
 * No-argument callback that deletes the message of a ForMessage option through the thread
 * fragment's view model; any other option kind makes the cast throw.
 */
package com.branelor.rooms.message_thread.ui

import app.rooms.messages.MessagesThreadViewModel

internal class ResendMessageAction(
    private val fragment: MessagesThreadFragment,
    private val option: MessagesThreadViewModel.MessageOption,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.apply {
            (option as MessagesThreadViewModel.MessageOption.ForMessage).message.let { message ->
                deleteMessage(message)
            }
        }
    }
}
