/*
 * The two calls a logging destination implements: one for messages and one for errors.
 */
package app.core

/**
 * A destination that ErrorLogger hands every logged message and error to, besides Timber.
 */
interface LoggerPlugin {
    fun log(message: String)

    fun logError(message: String, throwable: Throwable?)
}
