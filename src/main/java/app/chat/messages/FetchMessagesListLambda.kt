/*
 * Fetches one page of messages through the repository's api and emits the mapped ChatDetails to
 * the collector as a success or an error state. The repository's mapper and roomId shape the
 * emitted data in both cases.
 */
package app.chat.messages

import app.chat.model.ChatDetails
import app.core.Result
import app.core.State
import app.domain.resource.getNetworkResource
import kotlinx.coroutines.flow.FlowCollector

/* Fetches the messages list and emits the resulting state */
class FetchMessagesListLambda(
    private val forceUpdate: Boolean,
    private val chatId: String?,
    private val repository: MessagesListRepository,
    private val sizePerPage: Int,
) {

    suspend operator fun invoke(collector: FlowCollector<State<ChatDetails?>>) {
        // Returns without emitting only when the call is not forced and the id is null or blank. A
        // forced call goes ahead even with no id.
        if (!forceUpdate && chatId.isNullOrBlank())
            return

        // Any result other than Success becomes an error state that still carries the mapped data,
        // message and error code.
        when (val response = getNetworkResource { repository.api.fetchMessages(chatId, sizePerPage) }) {
            is Result.Success ->  collector.emit(State.StateSuccess(repository.mapper.toChatDetails(response.data, repository.roomId)))
            else -> collector.emit(
                State.StateError(
                    data = repository.mapper.toChatDetails(response.data, repository.roomId),
                    message = response.message,
                    errorCode = response.errorCode)
            )
        }
    }
}
