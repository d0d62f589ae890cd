/*
 * A navigation direction value. actionId picks the graph action, and arguments packs the
 * submission as a Parcelable and the due date as a string, under the keys the destination reads
 * back.
 */
package app.submitassignment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.app.submit_assignment.SubmissionUI

/**
 * To the submission's history, which confirms what was handed in once the submit screen has left
 * (a class-side action); the submission and the assignment's due date travel as the "submission"
 * and "dueDate" arguments.
 */
data class SubmitConfirmationAction(val submission: SubmissionUI, val dueDate: String) : NavDirections {

    override val actionId = R.id.action_submitAssignment_to_submissionHistory

    /**
     * A getter, so each read builds a fresh Bundle.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("submission", submission)
            putString("dueDate", dueDate)
        }
}
