/*
 * Sends a text frame over a SocketListener's live socket, logs it, and reports it to the Stetho
 * inspector under that listener's request id.
 */
package app.socket2

import com.facebook.stetho.inspector.network.SimpleTextInspectorWebSocketFrame
import logging.ErrorLogger

class MessageSender(server: SocketListener) {
    var socket: SocketListener? = server
    val channel = server.channel
    var counter = 1

    fun send(message: String) {
        ErrorLogger.logMessage(message)
        // Once socket is null, nothing is sent or reported, but the message is still logged.
        socket?.let { server ->
            server.socket?.send(message)
            server.reporter.webSocketFrameSent(SimpleTextInspectorWebSocketFrame(server.requestId, message))
        }
    }
}
