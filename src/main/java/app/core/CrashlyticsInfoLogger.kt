/*
 * Forwards logger plugin calls to the shared Crashlytics instance.
 */
package app.core

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends logged messages to Crashlytics as breadcrumbs and errors as non-fatal reports.
 */
class CrashlyticsInfoLogger : LoggerPlugin {

    override fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    override fun logError(message: String, throwable: Throwable?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log(message)
        // When no throwable is given, an exception made from the message is recorded, so every
        // error still yields a report.
        crashlytics.recordException(throwable ?: Exception(message))
    }
}
