/*
 * A Timber tree that sends each message whose priority is not verbose, debug or info to
 * Crashlytics as one "tag:message" log line.
 */
package app.core

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

class ReleaseLogTree : Timber.Tree() {
  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    if (isLoggable(priority)) {
      FirebaseCrashlytics.getInstance().log("$tag:$message")
    }
  }

  override fun isLoggable(priority: Int): Boolean = when (priority) {
    Log.VERBOSE, Log.INFO, Log.DEBUG -> false
    else -> true
  }
}
