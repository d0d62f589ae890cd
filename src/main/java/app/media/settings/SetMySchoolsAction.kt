/*
 * Brings the enabled schools in line with a chosen list. Inside the view model scope it finds the
 * known schools that were picked. It enables those not yet active, then disables active ones that
 * were not picked, with one repository call at a time.
 */
package app.media.settings

import androidx.lifecycle.viewModelScope
import app.model.NamedId
import com.branelor.media.settings.ui.SettingsFragment
import kotlinx.coroutines.launch

class SetMySchoolsAction(private val settingsFragment: SettingsFragment) : (List<NamedId>) -> Unit {
    override fun invoke(it: List<NamedId>) {

        with(settingsFragment.settingsViewModel) {
            viewModelScope.launch {

                // If the active list is null, every picked school is enabled. If the schools list
                // is null, nothing counts as picked, so every active school is disabled.
                val currentActiveSchools = activeSchools.value ?: emptyList()
                // Schools whose id is among the chosen items
                val selectedSchools = (schools.value ?: emptyList()).filter { s ->
                    it.any { it.id == s.id }
                }
                val schoolsToEnable = selectedSchools.filter {
                    !currentActiveSchools.contains(it)
                }

                for (school in schoolsToEnable) {
                    organizationRepository.setSchoolEnabled(
                        id = school.id,
                        enabled = true
                    )
                }


                // For example, with known schools A, B and C, active A and B, and picked B and C,
                // C is enabled above and A is disabled here.
                val schoolsToDisable = currentActiveSchools.filter {
                    !selectedSchools.contains(it)
                }

                for (school in schoolsToDisable) {
                    organizationRepository.setSchoolEnabled(
                        id = school.id,
                        enabled = false
                    )
                }

            }

        }

    }
}
