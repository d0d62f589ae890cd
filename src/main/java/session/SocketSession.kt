/*
 * Only filters: create("a", " ", "b") returns [a, b], because strings of only whitespace count as
 * blank too.
 */
package session

/**
 * The messages a socket sends, in order, once the server welcomes it. Blank ones are left out, so
 * a socket created with "" sends nothing on its own and its owner sends its subscriptions itself.
 */
object SocketSession {
    fun create(vararg messages: String): List<String> = messages.filter { it.isNotBlank() }
}
