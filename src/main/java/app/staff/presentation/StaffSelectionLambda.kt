/*
 * Callback that forwards a chosen NamedId to the fragment's StaffViewModel.selectMember.
 */
package app.staff.presentation

import com.branelor.media.staff.ui.StaffFragment
import app.model.NamedId

class StaffSelectionLambda(val fragment: StaffFragment) : (NamedId) -> Unit {
    override fun invoke(item: NamedId) {
        fragment.staffViewModel.selectMember(item)
    }
}
