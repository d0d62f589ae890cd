/*
 * No-argument callback that has the thread fragment's view model resend the message it holds.
 */
package com.branelor.rooms.message_thread.ui

import com.branelor.rooms.message_thread.ui.models.MessageUI

internal class DeleteMessageAction(
    private val fragment: MessagesThreadFragment,
    private val message: MessageUI,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.resendMessage(message)
    }
}
