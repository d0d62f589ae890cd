/*
 * Sets the configure_settings_seen preference to true each time it is invoked.
 */
package app.media.settings

import com.branelor.media.settings.ui.SettingsFragment

class ConfigureSeenAction(private val settingsFragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        val edit = settingsFragment.settingsViewModel.sharedPreferencesManager.prefs.edit()
        edit.putBoolean("configure_settings_seen", true)
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // this call does not wait for storage.
        edit.apply()
    }
}
