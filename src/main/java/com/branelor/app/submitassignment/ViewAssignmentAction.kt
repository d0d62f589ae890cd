/*
 * Navigation action to the view screen; the bundle is built anew on each read, so it always
 * carries the current assignmentId under the key ViewAssignmentFragmentArgs reads.
 */
package com.branelor.app.submitassignment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.agwsria.R

/** Navigation to the view screen of an assignment, with its id as the "assignmentId" argument. */
data class ViewAssignmentAction(val assignmentId: String) : NavDirections {

    override val actionId = R.id.viewAssignment

    override val arguments: Bundle
        get() = Bundle().apply { putString("assignmentId", assignmentId) }
}
