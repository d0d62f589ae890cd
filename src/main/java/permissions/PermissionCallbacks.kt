/*
 * Two stateless singletons that act as no-argument functions. Invoking either only writes one
 * debug log line, so either can be passed wherever a () -> Unit is expected.
 */
package permissions

import app.core.Logger

/** Notifications are allowed: nothing is left to ask. */
object PermissionGrantedCallback : () -> Unit {
    override fun invoke() {
        Logger.debug("Notifications allowed")
    }
}

/** The user declined notifications before: the rationale dialog follows. */
object PermissionDeniedCallback : () -> Unit {
    override fun invoke() {
        Logger.debug("Notifications declined")
    }
}
