/*
 * Four connection states as plain constants, with no fields or transitions.
 */
package socketmodel

/** The life of one websocket connection, as its listener sees it. */
enum class SocketState {
    CONNECTING,
    OPEN,
    CLOSING,
    CLOSED,
}
