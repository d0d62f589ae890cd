package model

/** SocketEvent under the name the first commit imports it by. */
typealias SocketEvent = socketmodel.SocketEvent
