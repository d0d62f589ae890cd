/*
 * Keeps a chat thread's screen in step with a websocket subscription shared per thread. The invoke
 * operator reuses or creates the socket stored in repository.sockets under threadId. It holds the
 * thread's stored messages as a StateFlow mapped through MappingFlow and MappingCollector. It then
 * reads socket events until the channel ends or the scope is cancelled. Each event is parsed from
 * JSON: a shown message of this sender goes to latestMessageUpdates, and new or changed messages
 * are written through the repository according to the channel number.
 */
package app.chat.thread

import app.chat.data.MessageAndParticipant
import app.logging.Logger
import chat.remote.models.BodyDTO
import chat.remote.models.MercuryResponseDTO
import chat.thread.Message
import com.branelor.chat.message_thread.provider.repository.remote.models.SubscriptionInit
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

class ListenToChatThreadChannel(
    private val repository: MessagesThreadRepository,
    private val threadId: String,
    private val senderId: String
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        // Reuse the socket already opened for this thread, otherwise open and remember a new one
        val socket = if (repository.sockets.containsKey(threadId)) {
            // If the key is present but maps to null, listening ends here without opening a
            // socket.
            repository.sockets[threadId] ?: return
        } else {
            val initPayload = Gson().toJson(SubscriptionInit())
            // Subscribes to channels 1, 2, 3, 8 and 6 of repository.chatThreadId, not threadId,
            // although only 1, 3 and 8 are acted on below.
            val threadPayload = "{\n" +
                    "    \"id\": \"${repository.chatThreadMercuryId}\",\n" +
                    "    \"payload\": {\n" +
                    "        \"extensions\": {},\n" +
                    "        \"query\": \"subscription { monitorIDs( idPairs: [{id:\\\"${repository.chatThreadId}\\\", chan: 1},{id:\\\"${repository.chatThreadId}\\\", chan: 2},{id:\\\"${repository.chatThreadId}\\\", chan: 3},{id:\\\"${repository.chatThreadId}\\\", chan: 8},{id:\\\"${repository.chatThreadId}\\\", chan: 6}]) { id chan body dropped } }\",\n" +
                    "        \"variables\": {}\n" +
                    "    },\n" +
                    "    \"type\": \"start\"\n" +
                    "}"
            // Sends the init payload, with escaped newline and escaped equals sequences cleaned
            // from the Gson output, followed by the start payload.
            val newSocket =
                repository.webSocketFactory.createRequest(
                    scope,
                    listOf(
                        initPayload.replace("\\\\n", "").replace("\\\\u003d", "="),
                        threadPayload
                    )
                )

            // Stored before use, so a later call for the same threadId takes the reuse branch.
            repository.sockets[threadId] = newSocket
            newSocket
        }

        // stateIn suspends until the DAO emits once, so messages.value below always holds the
        // latest mapped list, never an unset value. Its collection ends with this call.
        val listening = Job(scope.coroutineContext[Job])
        val messages = MappingFlow(repository.dao.observeFolder(threadId), repository)
            .stateIn(scope + listening)

        try {
            // A socket without a channel ends the call, and the finally block still cancels the
            // state flow.
            val channel = socket.channel ?: return
            // Received, not consumed: a screen that leaves (its scope cancelled) leaves the thread's
            // shared socket channel open, so the thread's next screen gets what arrives meanwhile.
            channel.receiveAsFlow().collect consumeEach@{ event ->
                val error = event.error
                if (error != null) {
                    repository.handleError(error)
                    return@consumeEach
                }
                Logger.debug("Incoming message: " + event.message?.text)
                try {
                    // Gson returns null for null or empty text, so such events are skipped.
                    val response = Gson().fromJson(event.message?.text, MercuryResponseDTO::class.java)
                        ?: return@consumeEach
                    val body = Gson().fromJson(response.data?.monitorIDs?.body, BodyDTO::class.java)
                    val message = repository.mapper.toMessageFromDto(body?.payload)

                    // Only replace a message of this sender that is already shown
                    if (senderId == message.createdBy.id) {
                        // Compares delivery ids against the latest mapped list from the DAO, for
                        // example a resent message with the same deliveryId as a shown one.
                        if (messages.value.any { it.deliveryId == message.deliveryId }) {
                            repository.latestMessageUpdates.value = message
                        }
                    }

                    // A received event is stored even when the screen leaves meanwhile.
                    when (response.data?.monitorIDs?.chan) {
                        // Channel 1 inserts a new message, but only one with a non-empty creator
                        // id.
                        1 -> if (message.createdBy.id.isNotEmpty()) {
                            withContext(NonCancellable) { repository.insertMessage(message) }
                        }
                        3, 8 -> {
                            repository.threadState.value = MessagesThreadRepository.ThreadState.Update
                            // Both channels update the stored message, with the flag true only for
                            // channel 8.
                            withContext(NonCancellable) { repository.updateMessage(response.data?.monitorIDs?.chan == 8, message) }
                        }
                    }
                } catch (e: Exception) {
                    // A malformed event is logged and skipped, and collection continues with the
                    // next one.
                    Logger.error(e.toString())
                    Logger.debug("Collecting: " + event.message?.text)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancellation ends the coroutine instead of reaching handleError.
            throw e
        } catch (e: Exception) {
            // Any other failure of the channel flow goes to handleError and ends listening.
            repository.handleError(e)
        } finally {
            listening.cancel()
        }
    }

    class MappingFlow(
        private val flow: Flow<List<MessageAndParticipant>?>,
        private val repository: MessagesThreadRepository
    ) : Flow<List<Message>> {
        override suspend fun collect(collector: FlowCollector<List<Message>>) {
            flow.collect(MappingCollector(collector, repository))
        }
    }

    class MappingCollector(
        private val collector: FlowCollector<List<Message>>,
        private val repository: MessagesThreadRepository
    ) : FlowCollector<List<MessageAndParticipant>?> {
        override suspend fun emit(value: List<MessageAndParticipant>?) {
            // A null list from the DAO becomes an empty list, so the state flow never holds null.
            var data = value?.map { i ->
                repository.mapper.toMessageResponse(i)
            } ?: emptyList()
            collector.emit(data)
        }
    }
}
