/*
 * Flips one school's enabled state by id in a coroutine on the view model scope, so the repository
 * call is tied to the view model's lifetime.
 */
package app.media.settings

import androidx.lifecycle.viewModelScope
import app.model.NamedId
import com.branelor.media.settings.ui.SettingsFragment
import kotlinx.coroutines.launch

class ToggleSchoolAction(private val settingsFragment: SettingsFragment) : (NamedId) -> Unit {
    override fun invoke(it: NamedId) {
        settingsFragment.settingsViewModel.viewModelScope.launch {
        settingsFragment.settingsViewModel.organizationRepository.toggleSchool(it.id)
        }
    }
}
