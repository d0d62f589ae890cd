/*
 * When invoked as a no-argument function, it opens the settings screen where this app's
 * notifications are switched on, starting it for a result with REQUEST_CODE. The
 * notification-settings action exists only from API level O, so older releases open the app's
 * details screen instead.
 */
package com.branelor.app.main.activity

import android.content.Intent
import android.os.Build
import android.provider.Settings

/**
 * The "open settings" answer of MainActivity's notifications dialog: opens the app's notification
 * settings; MainActivity's onActivityResult registers the device once notifications are on.
 */
class OpenSettingsCallback(private val activity: MainActivity, private val permission: String) : () -> Unit {
    override fun invoke() {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            // Older releases name the app by a package: URI instead of the package extra.
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(android.net.Uri.fromParts("package", activity.packageName, null))
        }
        @Suppress("DEPRECATION")
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 4098
    }
}
