/*
 * Callback with no arguments that hands null to the fragment's StaffViewModel.selectMember.
 */
package app.staff.presentation

import com.branelor.media.staff.ui.StaffFragment

class ClearSelectionLambda(val fragment: StaffFragment) : () -> Unit {
    override fun invoke() {
        fragment.staffViewModel.selectMember(null)
    }
}
