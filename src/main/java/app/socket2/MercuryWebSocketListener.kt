/*
 * Keeps one OkHttp WebSocket to url open and turns its callbacks into coroutines on scope. Text
 * and binary frames are parsed into SocketMessage and routed by type: pings are stored in
 * incomingMessage, a confirmation starts a ping watchdog, a welcome sends topic subscriptions, and
 * messages go into outbox. Connection state is published through connectionState. Closure and
 * failure go into outbox as SocketEvent values that carry an error. The watchdog can replace
 * webSocket with a new connection on this same listener, so close callbacks from the replaced
 * socket are ignored.
 */
package app.socket2

import com.branelor.api.provider.socket.SocketAbortedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import socketmodel.SocketEvent
import socketmodel.SocketMessage
import socketmodel.SocketState

class MercuryWebSocketListener(
    private val scope: CoroutineScope,
    private val topics: List<String>,
    private val socketOkHttpClient: OkHttpClient,
    private val url: String
) : WebSocketListener() {

    /**
     * Connects as soon as the listener is constructed. The watchdog reassigns this field when it
     * reconnects.
     */
    var webSocket: WebSocket? = socketOkHttpClient.newWebSocket(
        Request.Builder().url(url).build(),
        this
    )

    /**
     * Has a capacity of 10, so once it is full every send suspends until a consumer reads.
     */
    val outbox = Channel<SocketEvent>(10)

    private var verifyJob: Job? = null

    val connectionState = MutableStateFlow(SocketState.CONNECTING)
    val incomingMessage = MutableStateFlow<SocketMessage?>(null)

    private suspend fun handleMessage(webSocket: WebSocket, text: String) {
        SocketMessage.parse(text)?.let { socketMessage ->
            when (socketMessage.type) {
                SocketMessage.MessageType.PING -> incomingMessage.value = socketMessage

                SocketMessage.MessageType.CONFIRMATION -> {
                    // Cancels any earlier watchdog so each confirmation leaves only one running.
                    verifyJob?.cancel()
                    verifyJob = scope.launch {
                        // Every 3 seconds, reconnect if no new ping has arrived since the last check
                        var lastPing: SocketMessage? = null
                        // The loop ends when the state leaves OPEN; until the first ping arrives
                        // it only waits.
                        while (connectionState.value == SocketState.OPEN) {
                            incomingMessage.value?.let { message ->
                                if (lastPing?.id == message.id) {
                                    outbox.send(SocketEvent(null, SocketAbortedException()))
                                    webSocket.close(1000, "Connection closed")
                                    this@MercuryWebSocketListener.webSocket = socketOkHttpClient.newWebSocket(
                                        Request.Builder().url(url).build(),
                                        this@MercuryWebSocketListener
                                    )
                                } else {
                                    lastPing = message
                                }
                            }
                            delay(3000)
                        }
                    }
                }
                SocketMessage.MessageType.WELCOME -> {
                    // For a url with "query", only topics passing isSecondTopic are sent here,
                    // because onOpen already sent the full list as JSON.
                    topics.mapIndexed { index, topic ->
                        if (!url.contains("query") && isFirstTopic(index)) {
                            webSocket.send(topic)
                        } else if (isSecondTopic(index)) {
                            webSocket.send(topic)
                        }
                    }
                }
                SocketMessage.MessageType.MESSAGE -> {
                    // Drops messages once outbox no longer accepts sends.
                    if (!outbox.isClosedForSend) {
                        outbox.send(SocketEvent(socketMessage))
                    }
                }
            }

        }
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        // Sets the state inside a coroutine, so observers see OPEN asynchronously.
        scope.launch { connectionState.value = SocketState.OPEN }
        if (url.contains("query")) {
            webSocket.send(topics.toJson())
        }
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        scope.launch {
            handleMessage(webSocket, text = text)
        }
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        scope.launch {
            handleMessage(webSocket, text = bytes.utf8())
        }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        // Ignores callbacks from any socket other than the current one, such as the one the
        // watchdog closed.
        if (this.webSocket != null && webSocket !== this.webSocket) return
        scope.launch { connectionState.value = SocketState.CLOSING }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        if (this.webSocket != null && webSocket !== this.webSocket) return
        scope.launch {
            scope.launch {
                connectionState.value = SocketState.CLOSED
            }
            // Stops the watchdog, then emits an abort event. It also clears the last ping so a
            // later watchdog does not compare against a stale id.
            verifyJob?.cancel()
            if (!outbox.isClosedForSend) {
                outbox.send(SocketEvent(null, SocketAbortedException()))
                incomingMessage.value = null
                webSocket.close(1000, null)
            }
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        scope.launch {
            // Forwards the failure cause to consumers; connectionState is left unchanged here.
            outbox.send(SocketEvent(null, t))
        }
    }
}
