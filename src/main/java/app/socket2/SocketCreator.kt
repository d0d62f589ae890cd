/*
 * Logs a command, then sends it over the listener's current web socket. If the listener or its
 * socket is null, it is only logged.
 */
package app.socket2

import logging.ErrorLogger

class SocketCreator(server: MercuryWebSocketListener) {
    var socket: MercuryWebSocketListener? = server
    val channel = server.outbox
    var counter = 1

    fun send(message: String) {
        ErrorLogger.logCommand("Create Socket Command: $message")
        socket?.let {
            it.webSocket?.send(message)
        }
    }
}
