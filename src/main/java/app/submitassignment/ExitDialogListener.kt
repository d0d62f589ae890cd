/*
 * A callable object for the confirmation's accept. Invoking it only calls navigateUp on the submit
 * fragment's navigation controller, and it sends or clears nothing itself.
 */
package app.submitassignment

import androidx.navigation.fragment.findNavController
import com.branelor.app.submit_assignment.SubmitAssignmentFragment

/**
 * The "accept" of the submit screen's leave confirmation: the unsent submission is dropped and
 * the screen is left as when no confirmation is needed (one step up in navigation).
 */
class ExitDialogListener(private val fragment: SubmitAssignmentFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
