/*
 * Produces random version-4 UUID strings, a new one on every call.
 */
package app.chat.thread

import java.util.UUID

/**
 * Ids for messages written on this device: a message keeps this id (and delivery id) until the
 * server's copy replaces it.
 */
object MessageIds {
    fun newId(): String = UUID.randomUUID().toString()
}
