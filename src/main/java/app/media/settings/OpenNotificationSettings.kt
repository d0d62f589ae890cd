/*
 * Takes the user to where notifications can be allowed. On Android 13 and later it starts the
 * fragment's permission launcher with the given permission. On older versions it opens the system
 * notification settings screen for this app through an intent.
 */
package app.media.settings

import android.content.Intent
import android.os.Build
import com.branelor.media.settings.ui.SettingsFragment

class OpenNotificationSettings(
    private val settingsFragment: SettingsFragment,
    private val permission: String
) : () -> Unit {
    override fun invoke() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            settingsFragment.permissionLauncher.launch(permission)
        } else {

            val it = Intent()
            // Both branches use the same action. From Android 8 the package goes in the standard
            // APP_PACKAGE extra, while earlier versions read the app_package and app_uid extras
            // instead.
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    it.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    it.putExtra(
                        "android.provider.extra.APP_PACKAGE", settingsFragment.requireActivity()
                            .packageName
                    )
                }
                else -> {
                    it.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    it.putExtra("app_package", settingsFragment.requireActivity().packageName)
                    it.putExtra("app_uid", settingsFragment.requireActivity().applicationInfo.uid)
                }
            }

            settingsFragment.startActivity(it)

        }
    }
}
