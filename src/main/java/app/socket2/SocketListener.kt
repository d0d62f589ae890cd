/*
 * Opens an OkHttp web socket as soon as it is built and turns its callbacks into coroutines on
 * scope. state tracks the connection phase, channel carries parsed chat messages and errors, and
 * lastMessage holds the latest ping. A welcome frame sends every entry of messages. A confirmation
 * starts a watchdog that reconnects when pings stop arriving. Open, close and failure events, and
 * every frame, are reported to the Stetho inspector under one requestId.
 */
package app.socket2

import com.branelor.api.provider.socket.SocketAbortedException
import com.facebook.stetho.inspector.network.NetworkEventReporter
import com.facebook.stetho.inspector.network.NetworkEventReporterImpl
import com.facebook.stetho.inspector.network.SimpleBinaryInspectorWebSocketFrame
import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.ErrorLogger
import model.SocketEvent
import socketmodel.SocketMessage
import model.SocketState
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocketListener
import okio.ByteString

@OptIn(DelicateCoroutinesApi::class)
class SocketListener(
    val scope: CoroutineScope,
    val messages: List<String>,
    val client: OkHttpClient,
    val url: String
) : WebSocketListener() {

    val reporter: NetworkEventReporter = NetworkEventReporterImpl.get()
    val requestId: String = reporter.nextRequestId()
    /**
     * Buffers up to 10 events; send suspends once the buffer is full, until a consumer receives
     * one.
     */
    val channel = Channel<SocketEvent>(10)
    val state = MutableStateFlow(SocketState.CONNECTING)
    /**
     * Holds the most recent PING; the watchdog compares its id across ticks, and onClosed resets
     * it.
     */
    val lastMessage = MutableStateFlow<SocketMessage?>(null)

    var socket: okhttp3.WebSocket? = null
    var job: Job? = null

    init {
        // Passes this object as the listener, so it receives every callback for the new socket.
        socket = client.newWebSocket(buildRequest(), this)
    }

    override fun onOpen(webSocket: okhttp3.WebSocket, response: Response) {
        scope.launch {
            state.value = SocketState.OPEN
        }

        reporter.webSocketCreated(requestId, webSocket.request().url.toString())
    }

    override fun onMessage(webSocket: okhttp3.WebSocket, text: String) {
        reporter.webSocketFrameReceived(
            SimpleTextInspectorWebSocketFrame(requestId, text)
        )

        scope.launch {
            handleMessage(webSocket, text)
        }
    }

    override fun onMessage(webSocket: okhttp3.WebSocket, bytes: ByteString) {
        reporter.webSocketFrameReceived(
            SimpleBinaryInspectorWebSocketFrame(requestId, bytes.toByteArray())
        )

        scope.launch {
            handleMessage(webSocket, bytes.utf8())
        }
    }

    override fun onClosing(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
        reporter.webSocketClosed(requestId)
        // After the watchdog replaces socket, close callbacks from the old socket still reach the
        // inspector but stop here, so they change neither state nor the channel.
        if (socket != null && webSocket !== socket) return

        scope.launch {
            state.value = SocketState.CLOSING
        }
    }

    override fun onClosed(webSocket: okhttp3.WebSocket, code: Int, reason: String) {
        reporter.webSocketClosed(requestId)
        if (socket != null && webSocket !== socket) return

        scope.launch {
            scope.launch {
                state.value = SocketState.CLOSED
            }

            // Stops the ping watchdog before the abort is reported.
            job?.cancel()

            // Once channel is closed for receiving, no abort is sent, lastMessage is kept, and the
            // socket is not closed here.
            if (channel.isClosedForReceive) return@launch
            channel.send(SocketEvent(error = SocketAbortedException()))

            lastMessage.value = null

            webSocket.close(1000, null)
        }
    }

    override fun onFailure(webSocket: okhttp3.WebSocket, t: Throwable, response: Response?) {
        reporter.webSocketFrameError(requestId, t.message)

        scope.launch {
            channel.send(SocketEvent(error = t))
        }
    }

    private suspend fun handleMessage(webSocket: okhttp3.WebSocket, message: String) {
        ErrorLogger.logMessage(message)

        // A null parse result matches no type and falls through to the ignored branch.
        val parsedMessage = SocketMessage.parse(message)

        when(parsedMessage?.type) {
            SocketMessage.MessageType.WELCOME -> {
                // Each topic is reported to the inspector, then sent on the socket that delivered
                // the welcome.
                messages.map {
                    reporter.webSocketFrameSent(SimpleTextInspectorWebSocketFrame(requestId, it))
                    webSocket.send(it)
                }
            }

            SocketMessage.MessageType.PING -> {
                lastMessage.value = parsedMessage
            }

            SocketMessage.MessageType.MESSAGE -> {
                channel.let {
                    if (!it.isClosedForSend)
                        it.send(SocketEvent(parsedMessage))
                }
            }

            SocketMessage.MessageType.CONFIRMATION -> {
                job?.cancel()
                // Replaces any earlier watchdog. Every 3000 ms it compares the stored ping id: if
                // it sees id 7, then sees id 7 again three seconds later, no new ping has arrived,
                // so it sends an abort, closes the socket and opens a new one.
                job = scope.launch {
                    var lastState: SocketMessage? = null
                    // The loop ends once state leaves OPEN, for example after onClosing sets
                    // CLOSING.
                    while (state.value == SocketState.OPEN) {
                        lastMessage.value?.let {
                            if (lastState?.id == it.id) {
                                channel.send(SocketEvent(error = SocketAbortedException()))
                                webSocket.close(1000, "Connection closed")

                                // Restart connection only in the case an old event was received
                                socket = client.newWebSocket(buildRequest(), this@SocketListener)
                            } else {
                                lastState = it
                            }
                        }
                        delay(3000)
                    }
                }
            }

            else -> {
                // Ignore other message types
            }
        }
    }

    fun buildRequest(): Request {
        var queryUrl = url.replace("http", "ws")
        if (!queryUrl.contains("graphql")) {
            queryUrl += "query"
        }

        return Request.Builder().url(queryUrl).build()
    }
}
