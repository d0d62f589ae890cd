/*
 * Builds and shows the push notifications dialog. Its text names the user's schools summary, and
 * its settings action runs OpenNotificationSettings for the given permission.
 */
package app.media.settings

import app.helpers.show
import com.branelor.agwsria.R
import com.branelor.media.settings.ui.SettingsFragment

class ShowNotificationsDialog(
    private val settingsFragment: SettingsFragment,
) : (String) -> Unit {


    override fun invoke(permission: String) {

        val title = settingsFragment.getString(R.string.settings_push_notifications)
        // An empty summary falls back to the generic schools string, so the message never shows a
        // blank name.
        val schoolsSafe = settingsFragment.settingsViewModel.schoolsSummary.value
            .takeIf {
                it.isNotEmpty()
            }
        val schools = schoolsSafe ?: settingsFragment.getString(R.string.schools)
        val text = settingsFragment.requireContext().getString(
            R.string.notifications_dialog, schools
        )
        show(
            null,
            settingsFragment.parentFragmentManager,
            title,
            text,
            R.string.open_phone_settings,
            R.string.cancel,
            OpenNotificationSettings(settingsFragment, permission),
            null
        )

    }
}
