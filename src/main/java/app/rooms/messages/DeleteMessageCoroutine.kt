/*
 * Deletes a message through the repository only when its status equals 2; any other status leaves
 * it untouched.
 */
package app.rooms.messages

import com.branelor.rooms.message_thread.ui.models.MessageUI

internal suspend fun MessagesThreadViewModel.deleteMessageCoroutine(message: MessageUI) {
    if (message.status == 2) {
        messagesThreadRepository.deleteMessage(mapper.messageUiToDomain(message))
    }
}
