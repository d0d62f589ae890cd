/*
 * Turns one websocket text frame into a SocketMessage, or into null, by matching its type string
 * against the wire names in MessageType. The payload is written out again with toString, so text
 * is compact JSON rather than keeping the frame's original spacing.
 */
package socketmodel

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * One frame of the subscriptions websocket (GraphQL over websocket, as AppSync realtime speaks
 * it): connection_ack, start_ack, ka (keep-alive, each with its own id) and data frames.
 * [text] is the text of the frame's payload (for data frames `{"data": {...}}`), [payload] the
 * same payload parsed.
 */
data class SocketMessage(
    val id: String?,
    val type: MessageType,
    val text: String,
    val payload: JsonObject?,
) {
    enum class MessageType(val wireType: String) {
        /** The server accepted the connection: the client may send its subscriptions. */
        WELCOME("connection_ack"),
        /** The server confirmed a subscription. */
        CONFIRMATION("start_ack"),
        /** Keep-alive. */
        PING("ka"),
        /** A subscription event. */
        MESSAGE("data"),
    }

    companion object {
        /** The frame read from [text], or null when it is not JSON or of a type the app ignores. */
        fun parse(text: String): SocketMessage? {
            // Gson parse errors are RuntimeExceptions and give null, as do top-level arrays and
            // primitives.
            val frame = try {
                JsonParser.parseString(text).takeIf { it.isJsonObject }?.asJsonObject
            } catch (e: RuntimeException) {
                null
            } ?: return null
            val wireType = frame.get("type")?.takeIf { it.isJsonPrimitive }?.asString
            // A missing, non-primitive or unlisted type drops the frame. For example,
            // {"type":"ka"} gives PING with a null id, empty text and a null payload.
            val type = MessageType.values().firstOrNull { it.wireType == wireType } ?: return null
            val id = frame.get("id")?.takeIf { it.isJsonPrimitive }?.asString
            val payload = frame.get("payload")?.takeIf { it.isJsonObject }?.asJsonObject
            return SocketMessage(id, type, payload?.toString() ?: "", payload)
        }
    }
}
