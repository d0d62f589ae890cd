/*
 * Follows the same path as OpenNotificationSettings for a fragment and permission. On Android 13
 * and later it makes a runtime permission request; otherwise it opens the app's notification
 * settings screen through an intent.
 */
package app.media.settings

import android.content.Intent
import android.os.Build
import com.branelor.media.settings.ui.SettingsFragment

class OpenNotificationSettingsLegacy(private val fragment: SettingsFragment, private val permission:String) :
    () -> Unit {
    override fun invoke() {
        // TIRAMISU is API 33, the level at which posting notifications needs a runtime permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragment.permissionLauncher.launch(permission)
        } else {
            val it = Intent()
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    it.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    it.putExtra(
                        "android.provider.extra.APP_PACKAGE",
                        fragment.requireActivity().packageName
                    )
                }
                else -> {
                    it.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    it.putExtra("app_package", fragment.requireActivity().packageName)
                    it.putExtra("app_uid", fragment.requireActivity().applicationInfo.uid)
                }
            }
            // requireActivity throws if the fragment is not attached, so this must run while it is
            // attached.
            fragment.startActivity(it)
        }
    }
}
