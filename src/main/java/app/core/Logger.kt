/*
 * Thin wrappers that send debug and error messages straight to Timber, without the plugins
 * ErrorLogger feeds.
 */
package app.core

import timber.log.Timber

/**
 * Debug logging through Timber; nothing reaches the planted trees of a release build below warning
 * level (see ReleaseLogTree).
 */
object Logger {

    fun d(message: String, vararg args: Any?) {
        Timber.d(message, *args)
    }

    fun debug(message: String) {
        Timber.d(message)
    }

    fun error(message: String) {
        Timber.e(message)
    }
}
