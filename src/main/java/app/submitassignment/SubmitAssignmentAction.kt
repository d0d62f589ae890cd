/*
 * Navigation to the submit-assignment destination, passing the assignment id under the
 * "assignmentId" key.
 */
package app.submitassignment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.agwsria.R

data class SubmitAssignmentAction(val assignmentId: String): NavDirections {

    override val actionId = R.id.submitAssignment

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("assignmentId", assignmentId)
        }

    override fun toString() = "SubmitAssignment(assignmentId=$assignmentId)"
}
