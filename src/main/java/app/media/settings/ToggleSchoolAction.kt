package app.media.settings

import app.model.NamedId
import com.branelor.media.settings.ui.SettingsFragment

class ToggleSchoolAction(private val settingsFragment: SettingsFragment) : (NamedId) -> Unit {
    override fun invoke(it: NamedId) {
        // Only the id of the chosen item reaches the repository.
        settingsFragment.settingsViewModel.organizationRepository.toggleSchool(it.id)
    }
}
