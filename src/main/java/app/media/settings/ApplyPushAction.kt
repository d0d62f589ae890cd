/*
 * Forwards a chosen Language to the settings view model's updateLanguage as a (Language) -> Unit
 * callback.
 */
package app.media.settings

import app.model.Language
import com.branelor.media.settings.ui.SettingsFragment

class ApplyPushAction(private val settingsFragment: SettingsFragment) : (Language) -> Unit {
    override fun invoke(it: Language) {
        settingsFragment.settingsViewModel.updateLanguage(it)
    }
}
