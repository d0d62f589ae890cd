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
    /** The form the merged Java click handler builds, with the unused continuation slot of a suspend lambda. */
    constructor(
        repository: MessagesThreadRepository,
        spaceId: String,
        chatThreadId: String,
        channelUUID: String,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
    ) : this(repository, spaceId, chatThreadId, channelUUID)

    /**
     * Emits exactly one value: the wrapped result of the flag request.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(
            getResource {
                // The report goes to the thread being read; chatThreadId (the report text) fills
                // both the reason and the additional info of the report body.
                repository.api.flagMessage(
                    chatThreadId = repository.chatThreadId,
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
