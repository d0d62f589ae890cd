/*
 * Passes the submit screen's assignment id through a Bundle under the key assignmentId. fromBundle
 * throws IllegalArgumentException for a bundle without that key or with a null value under it.
 */
package submitassignment

import android.os.Bundle
import androidx.navigation.NavArgs

/** The submit screen's navigation arguments (Safe Args form): the assignment to submit. */
data class SubmitAssignmentArgs(val assignmentId: String) : NavArgs {

    /**
     * An empty id is written and read back unchanged; only null is rejected.
     */
    fun toBundle(): Bundle = Bundle().apply { putString("assignmentId", assignmentId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmitAssignmentArgs {
            bundle.classLoader = SubmitAssignmentArgs::class.java.classLoader
            require(bundle.containsKey("assignmentId")) { "Required argument \"assignmentId\" is missing and does not have an android:defaultValue" }
            val assignmentId = requireNotNull(bundle.getString("assignmentId")) { "Argument \"assignmentId\" is marked as non-null but was passed a null value." }
            return SubmitAssignmentArgs(assignmentId)
        }
    }
}
