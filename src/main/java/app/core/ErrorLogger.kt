/*
 * Fans each logged message and error out to Timber and then to the registered plugins, in the
 * order they were added.
 */
package app.core

import java.util.concurrent.CopyOnWriteArrayList
import timber.log.Timber

/**
 * App-wide logging of events and errors: each call goes to Timber and to every plugin added with
 * [addLoggerPlugins] (Crashlytics in the app). [d] is debug output only and reaches no plugin.
 */
object ErrorLogger {

    /**
     * The list is copy-on-write, so a log call iterates a snapshot while another thread adds
     * plugins. Plugins are never removed, and a plugin added twice is called twice.
     */
    private val plugins = CopyOnWriteArrayList<LoggerPlugin>()

    fun addLoggerPlugins(vararg loggerPlugins: LoggerPlugin) {
        plugins.addAll(loggerPlugins)
    }

    fun d(message: String) {
        Timber.d(message)
    }

    fun log(message: String) {
        Timber.i(message)
        plugins.forEach { it.log(message) }
    }

    fun logMessage(message: String) {
        log("Message: $message")
    }

    fun logCommand(message: String) {
        log("Command: $message")
    }

    /**
     * No throwable reaches the plugins from this call.
     */
    fun error(message: String) {
        logError(message)
    }

    fun logError(message: String, throwable: Throwable? = null) {
        Timber.e(throwable, message)
        plugins.forEach { it.logError(message, throwable) }
    }
}
