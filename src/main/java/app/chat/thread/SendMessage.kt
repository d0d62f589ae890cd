/*
 * Sends one chat message to the server and reports the outcome to a flow collector. SendMessage
 * emits the value that getResource builds from running SendMessageRequest. That request turns the
 * Message into a CreateChatThreadDTO and posts it through repository.api.
 */
package app.chat.thread

import chat.thread.Message
import chat.remote.models.CreateChatThreadDTO
import chat.remote.models.ChatThreadAssociationDTO
import app.domain.resource.getResource
import kotlinx.coroutines.flow.FlowCollector

class SendMessage(
    private val repository: MessagesThreadRepository,
    private val message: Message
) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        // Emits exactly once per call, whatever value getResource returns for the request.
        collector.emit(getResource { SendMessageRequest(repository, message)() })
    }

    class SendMessageRequest(
        private val repository: MessagesThreadRepository,
        private val message: Message
    ) {
        /**
         * Attachments are sent only by id, the association is a default-built DTO, and the
         * Retrofit response is returned unchanged.
         */
        suspend operator fun invoke(): retrofit2.Response<chat.remote.models.MessageDTO> {
            // The message's chatThreadId serves both as chat_thread_id in the body and as the
            // thread argument of sendMessage.
            val createChatThreadDTO = CreateChatThreadDTO(
                chatThreadId = message.chatThreadId,
                attachmentsIds = message.messageAttachments.map { i -> i.id },
                content = message.content,
                chatThreadAssociationDTO = ChatThreadAssociationDTO(),
                deliveryId = message.deliveryId
            )
            return repository.api.sendMessage(
                message.chatThreadId,
                createChatThreadDTO
            )
        }
    }
}
