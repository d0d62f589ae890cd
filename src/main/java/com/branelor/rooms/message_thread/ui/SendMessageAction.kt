/*
 * No-argument callback that has the thread fragment's view model delete the message it was built
 * with.
 */
package com.branelor.rooms.message_thread.ui

import com.branelor.rooms.message_thread.ui.models.MessageUI

internal class SendMessageAction(
    private val fragment: MessagesThreadFragment,
    private val message: MessageUI,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.apply {
            deleteMessage(message)
        }
    }
}
