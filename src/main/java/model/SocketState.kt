package model

/** SocketState under the name the first commit imports it by. */
typealias SocketState = socketmodel.SocketState
