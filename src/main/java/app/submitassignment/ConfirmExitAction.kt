/*
 * A callable object that the leave confirmation can run directly; invoking it does nothing but
 * call navigateUp on the view-assignment fragment's navigation controller.
 */
package app.submitassignment

import androidx.navigation.fragment.findNavController
import com.branelor.app.submit_assignment.ViewAssignmentFragment

/**
 * The "accept" of the assignment screen's leave confirmation: the screen is left as when no
 * confirmation is needed (one step up in navigation).
 */
class ConfirmExitAction(private val fragment: ViewAssignmentFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
