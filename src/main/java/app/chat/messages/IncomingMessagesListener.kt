package app.chat.messages

import com.branelor.chat.message_thread.provider.repository.remote.models.SubscriptionInit
import com.google.gson.Gson
import common.SuspendFlow
import common.hasValue
import dto.MessagesPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch
import logging.ErrorLogger
import model.IncomingMessage
import app.core.State
import websocket.SocketSubscription
import websocket.WebSocketConnection
import java.util.UUID

/**
 * Listens on one chat's socket subscription and triggers a page reload when a message arrives on
 * an allowed channel.
 */
class IncomingMessagesListener(private val repository: MessagesListRepository, private val chatThreadId: String, private val scope: CoroutineScope) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Reuse the stored subscription for this chat or create and store a new one
        val socket = (if (repository.socketsByChatId.containsKey(chatThreadId)) {
            // A key stored with a null value ends the call without opening a new subscription.
            repository.socketsByChatId[chatThreadId] ?: return
        } else {
            val id = chatThreadId
            // The random subscription id goes into the start message and is stored under the chat
            // id in socketKeys.
            val subId = UUID.randomUUID().toString()
            // Init message followed by the subscription start message
            val subscription = WebSocketConnection(
                coroutineScope,
                listOf(
                    repository.mapper.toJson(SubscriptionInit()).replace("\\\\n", "")
                        .replace("\\\\u003d", "="), """
                    {
                        "id": "$subId",
                        "payload": {
                            "extensions": {},
                            "query": "subscription { monitorIDs( idPairs: [{id:\"$id\", chan: 1},{id:\"$id\", chan: 2},{id:\"$id\", chan: 3},{id:\"$id\", chan: 4},{id:\"$id\", chan: 8},{id:\"$id\", chan: 6}]) { id chan body dropped } }",
                            "variables": {}
                        },
                        "type": "start"
                    }
                """.trimIndent()
                ),
                repository.webSocketFactory.client,
                repository.webSocketFactory.url
            ).run {
                SocketSubscription(this)
            }
            // Both maps are written under the same chat id, so later calls reuse this subscription
            // instead of opening a second socket.
            repository.socketKeys[id] = subId
            repository.socketsByChatId[id] = subscription
            subscription
        }).channel ?: return

        socket.let { messages ->
            try {
                // Runs until the channel closes; an exception from the channel is logged by the
                // outer catch and ends the listener.
                messages.consumeEach {
                    val error = it.error
                    if (error == null) {
                        // on success, parse the message and refresh the list for watched channels
                        var json = it.message?.json

                        ErrorLogger.log("Incoming message: $json")

                        // A message that fails to parse is logged with its raw JSON and skipped,
                        // so one bad payload does not stop the loop.
                        try {
                            Gson().fromJson(json, IncomingMessage::class.java)
                                ?.run {
                                    val monitorIDs = data?.monitorIDs
                                    // The reload runs only when the body has a value and chan is
                                    // in ALLOWED_PAGE_SIZES; other channels are ignored.
                                    if (monitorIDs?.body.hasValue() && MessagesListRepository.ALLOWED_PAGE_SIZES.contains(monitorIDs?.chan)) {
                                        val launcher = CollectMessagePagesLauncher(repository)
                                        // Launched in the class scope, not the socket scope, so
                                        // consuming the socket is not held up by the fetch.
                                        scope.launch { launcher(this) }
                                    }
                                }
                        } catch (e: Exception) {
                            ErrorLogger.error(e.toString())
                            ErrorLogger.log("Collecting: ${it.message?.json}")
                        }
                    } else {
                        MessagesListRepository.logError(repository, error)
                    }
                }
            } catch (e: Exception) {
                MessagesListRepository.logError(repository, e)
            }
        }
    }

    class CollectMessagePagesLauncher(private val repository: MessagesListRepository) {
        suspend operator fun invoke(scope: CoroutineScope) {
            // Fetches pages of 20 starting from the current token; each page is stored and its
            // next token saved.
            val context = FetchMessagesListLambda(true, repository.token.value, repository, 20)

            val tr = SuspendFlow(context)

            ThreadMessagesCollector(repository)
                .run { tr.collect(this::invoke) }
        }

        class ThreadMessagesCollector(private val repository: MessagesListRepository) {
            suspend operator fun invoke(value: State<MessagesPage>) {
                value.data.run {
                    repository.insertOnDb(messages)
                    repository.updateToken(nextToken)
                }
            }
        }

    }
}
