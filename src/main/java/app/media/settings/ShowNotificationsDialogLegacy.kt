/*
 * Shows the same push notifications dialog as ShowNotificationsDialog, but wires its settings
 * action to OpenNotificationSettingsLegacy for the given permission.
 */
package app.media.settings

import app.helpers.show
import com.branelor.agwsria.R
import com.branelor.media.settings.ui.SettingsFragment

class ShowNotificationsDialogLegacy(
    private val fragment: SettingsFragment,
) : (String) -> Unit {

    override fun invoke(permission: String) {
        val title = fragment.getString(R.string.settings_push_notifications)
        val schoolsSafe = fragment.settingsViewModel.schoolsSummary.value.takeIf {
            it.isNotEmpty()
        }
        // When a schools summary exists it is named in the text; an empty summary uses the generic
        // schools string instead.
        val schools = schoolsSafe?: fragment.getString(R.string.schools)
        val text = fragment.requireContext()
            .getString(R.string.notifications_dialog, schools)
        show(null,
            fragment.parentFragmentManager,
            title,
            text,
            R.string.open_phone_settings,
            R.string.cancel,
            OpenNotificationSettingsLegacy(fragment, permission),
            null)
    }
}
