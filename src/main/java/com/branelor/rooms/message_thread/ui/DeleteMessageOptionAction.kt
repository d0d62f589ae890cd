/*
 * No-argument callback that resends the message of a ForMessage option through the thread
 * fragment's view model; any other option kind fails the cast.
 */
package com.branelor.rooms.message_thread.ui

import app.rooms.messages.MessagesThreadViewModel

internal class DeleteMessageOptionAction(
    private val fragment: MessagesThreadFragment,
    private val option: MessagesThreadViewModel.MessageOption,
) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.resendMessage((option as MessagesThreadViewModel.MessageOption.ForMessage).message)
    }
}
