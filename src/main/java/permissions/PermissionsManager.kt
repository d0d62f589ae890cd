/*
 * Picks one outcome from the Android version, the app's notification switch and the runtime
 * permission state. The outcome is a callback or the system dialog; no callback sees the dialog's
 * answer, which returns to the activity under REQUEST_CODE.
 */
package permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

/**
 * Asks for the notification permission. Where it is granted already, [onGranted] runs; where the
 * user turned notifications off before (or the system has no runtime permission for them),
 * [onRationale] explains and can send the user to the settings; otherwise the system asks, and the
 * answer comes back to the activity's permission request.
 */
class PermissionsManager {

    fun requestPermission(
        activity: ComponentActivity,
        onRationale: (String) -> Unit,
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        val permission = NOTIFICATIONS
        val enabled = NotificationManagerCompat.from(activity).areNotificationsEnabled()
        when {
            // The version check must come first: below API 33 there is no runtime notification
            // permission, so only the switch decides.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ->
                if (enabled) onGranted() else onRationale(permission)
            // Granted but switched off in settings still goes to onRationale, and onDenied is not
            // called.
            ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED ->
                if (enabled) onGranted() else onRationale(permission)
            // After an earlier refusal, onDenied runs before onRationale; every remaining state
            // falls through to requestPermissions.
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> {
                onDenied()
                onRationale(permission)
            }
            else -> ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_CODE)
        }
    }

    companion object {
        const val NOTIFICATIONS = Manifest.permission.POST_NOTIFICATIONS
        const val REQUEST_CODE = 4097
    }
}
