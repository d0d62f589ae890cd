package websocket

/** A subscription on a chat websocket, shared by its subscribers: the app's socket creator. */
typealias SocketSubscription = app.socket2.SocketCreator
