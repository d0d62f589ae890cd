package app.chat.thread

import app.domain.resource.getResource
import chat.remote.models.MessageReportDTO
import kotlinx.coroutines.flow.FlowCollector

class FlagMessageMercuryAction(
    private val repository: MessagesThreadRepository,
    private val spaceId: String,
    private val chatThreadId: String,
    private val channelUUID: String
) {
    /**
     * Emits exactly one value: the wrapped result of the flag request.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(
            getResource {
                // spaceId is passed as the chatThreadId parameter, and chatThreadId fills two
                // fields of the report body.
                repository.api.flagMessage(
                    chatThreadId = spaceId,
                    messageReportDTO = MessageReportDTO(
                        spaceId,
                        chatThreadId,
                        channelUUID,
                        chatThreadId
                    )
                )
            }
        )
    }
}
