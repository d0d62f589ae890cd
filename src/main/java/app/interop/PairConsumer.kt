/*
 * Receives two strings together in one call; implementations decide what to do with them.
 */
package app.interop

public interface PairConsumer {
    public fun accept(first: String, second: String): Unit
}
