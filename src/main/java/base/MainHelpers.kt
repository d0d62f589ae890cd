/*
 * Thin wrappers: one asks the manager whether notifications are enabled, the other shows a text
 * snackbar over a view through AppHelpers.
 */
package base

import android.view.View
import androidx.core.app.NotificationManagerCompat
import app.helpers.AppHelpers

/** Whether the user lets the app show notifications. */
fun areNotificationsAllowed(notificationManager: NotificationManagerCompat): Boolean =
    notificationManager.areNotificationsEnabled()

/** Shows [message] over this view, as an error when [isError]. */
fun View.showMessage(message: String, isError: Boolean) {
    AppHelpers.showTextSnackbar(this, message, isError)
}
