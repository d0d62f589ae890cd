package app.schools.menu

import androidx.core.content.edit

/* Marks the schools selection instructions as seen */
class MarkSchoolsSeenAction(private val fragment: SchoolsMenuFragment2) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.sharedPreferencesManager.prefs.edit {
            // This key must match the one read by the fragment, or the instructions reappear every
            // time.
            putBoolean("select_your_schools_seen", true)
        }
    }
}
