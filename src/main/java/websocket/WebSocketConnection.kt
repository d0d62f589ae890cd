package websocket

/** A chat websocket that sends its topics once the server welcomes it: the app's socket listener. */
typealias WebSocketConnection = app.socket2.MercuryWebSocketListener
