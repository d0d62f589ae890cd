package submitassignment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.agwsria.R

/**
 * Navigation from a turned-in assignment's row to its submission: the assignment's view screen,
 * with its id as the "assignmentId" argument.
 */
data class ViewSubmissionAction(val assignmentId: String) : NavDirections {

    override val actionId = R.id.viewAssignment

    override val arguments: Bundle
        get() = Bundle().apply { putString("assignmentId", assignmentId) }
}
