/*
 * Describes the navigation step from the thread screen toward assignment submission, carrying one
 * assignment id under the "assignmentId" key. Equality and hashing use assignmentId alone, and
 * each read of arguments builds a new Bundle.
 */
package app.rooms.messages

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.agwsria.R

class ActionThreadToSubmitAssignmentNavGraph(
    val assignmentId: String
) : NavDirections {

    override val actionId: Int = R.id.action_threadFragment_to_submit_assignment_nav_graph

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("assignmentId", this.assignmentId)
            return result
        }

    override fun toString(): String = "ActionThreadFragmentToSubmitAssignmentNavGraph(assignmentId=$assignmentId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionThreadToSubmitAssignmentNavGraph) {
            return false
        }
        if (assignmentId != other.assignmentId) {
            return false
        }
        return true
    }

    /**
     * Matches equals, so equal assignment ids always give equal hashes.
     */
    override fun hashCode(): Int = assignmentId.hashCode()
}
