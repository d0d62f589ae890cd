/*
 * Resets the language by passing a default-constructed Language to the settings view model's
 * updateLanguage.
 */
package app.media.settings

import app.model.Language
import com.branelor.media.settings.ui.SettingsFragment

class ResetPushAction(private val settingsFragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        settingsFragment.settingsViewModel.updateLanguage(Language())
    }
}
