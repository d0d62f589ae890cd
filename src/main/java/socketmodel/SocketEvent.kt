package socketmodel

/**
 * What a socket listener hands to its collector: a message of type MESSAGE, or an error (a
 * failure, or SocketAbortedException when the connection went away).
 */
data class SocketEvent(
    val message: SocketMessage? = null,
    val error: Throwable? = null,
)
