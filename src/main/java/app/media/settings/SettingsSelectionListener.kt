package app.media.settings

import app.model.NamedId
import com.branelor.media.settings.ui.SettingsFragment

/**
 * The settings screen's "my organizations" pick: the school chosen becomes the one shown.
 */
class SettingsSelectionListener(private val settingsFragment: SettingsFragment) : (NamedId) -> Unit {
    override fun invoke(item: NamedId) {
        settingsFragment.settingsViewModel.organizationRepository.selectSchool(item.id)
    }
}
