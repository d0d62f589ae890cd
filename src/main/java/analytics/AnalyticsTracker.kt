/*
 * Sends events to the Firebase Analytics instance for the given context. logEvent copies every map
 * entry into a Bundle as a string, and an empty map sends the event with no parameters. logScreen
 * reuses it to send the standard screen-view event, naming the screen.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Logs the app's analytics events to Firebase Analytics.
 */
class AnalyticsTracker(context: Context) {
    private val analytics = FirebaseAnalytics.getInstance(context)

    fun logEvent(name: String, params: Map<String, String> = emptyMap()) {
        analytics.logEvent(name, Bundle().apply { params.forEach { (k, v) -> putString(k, v) } })
    }

    fun logScreen(screenName: String) {
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, mapOf(FirebaseAnalytics.Param.SCREEN_NAME to screenName))
    }
}
