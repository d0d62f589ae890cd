/*
 * Builds an outgoing chat message from the typed text, the pending attachments and the current
 * user, stores it locally, then sends it. A thread that is still being created is switched to
 * existing mode first. The pending attachment lists are cleared once sending has started.
 */
package app.rooms.messages

import chat.participant.Participant
import app.chat.thread.MessageIds
import app.helpers.AppHelpers
import chat.thread.Message
import com.branelor.chat.message_thread.provider.domain.models.MessageAttachment
import java.util.Calendar
import java.util.TimeZone

suspend fun sendSocketMessage(viewModel: MessagesThreadViewModel, inputText: String) {
    if (viewModel.threadMode.value == MessagesThreadViewModel.ThreadMode.CreatingThread) {
        viewModel.mutableThreadMode.value = MessagesThreadViewModel.ThreadMode.ExistingThread
    }

    val messageId = MessageIds.newId()
    val threadId = viewModel.mutableSelectedThread.value?.id ?: ""

    // The two lists are joined in order, attachments first, and a null list counts as empty.
    val myUri = viewModel.attachments.value.orEmpty() + viewModel.attachmentTypes.value.orEmpty()

    val messageAttachments = myUri.map {
        MessageAttachment(
            id = it.id,
            mimeType = it.contentType,
            url = it.url,
            fileName = it.url
        )
    }

    // The timestamp is the current moment in UTC, formatted as an ISO string.
    val createdAt = AppHelpers.toIsoUtcString(Calendar.getInstance(TimeZone.getTimeZone("UTC")).time)
    val participant = Participant(
        id = viewModel.currentUser.personId,
        userId = viewModel.currentUser.userId,
        firstName = viewModel.currentUser.firstName,
        lastName = viewModel.currentUser.lastName,
        avatarUrl = viewModel.currentUser.avatarUrl,
        email = viewModel.currentUser.email
    )

    // One new id serves as both the message id and the delivery id.
    val message = Message(
        id = messageId,
        deliveryId = messageId,
        chatThreadId = threadId,
        createdAt = createdAt,
        createdBy = participant,
        messageAttachments = messageAttachments,
        content = inputText,
        status = 1
    )

    // The message is inserted into the repository before the send call, so it is already stored if
    // sending throws.
    viewModel.messagesThreadRepository.insertMessage(message)
    viewModel.sendMessage(message)

    viewModel.mutableAttachments.value = emptyList()
    viewModel.mutableAttachmentTypes.value = emptyList()
}
