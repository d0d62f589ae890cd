/*
 * Turns a pick in the organizations dialog into a school selection on the repository reached
 * through the fragment's view model.
 */
package app.media.settings

import app.model.NamedId
import com.branelor.media.settings.ui.SettingsFragment

/**
 * The choice made in the settings screen's "my organizations" dialog: the organization picked
 * becomes the selected school.
 */
class SettingsSelectionListener(private val settingsFragment: SettingsFragment) : (NamedId) -> Unit {
    /**
     * Only the id is passed on; the repository looks it up in its school list and ignores an id it
     * does not hold.
     */
    override fun invoke(it: NamedId) {
        settingsFragment.settingsViewModel.organizationRepository.selectSchool(it.id)
    }
}
