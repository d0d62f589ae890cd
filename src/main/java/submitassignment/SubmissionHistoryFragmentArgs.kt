/*
 * Carries the history screen's two arguments through a Bundle. toBundle writes the submission as a
 * Parcelable and the due date as a String under fixed keys, and fromBundle reads them back under
 * the same keys, so the keys in both methods must stay identical.
 */
package submitassignment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.branelor.app.submit_assignment.SubmissionUI

/** The history screen's navigation arguments (Safe Args form): the submission and the due date. */
data class SubmissionHistoryFragmentArgs(val submission: SubmissionUI, val dueDate: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("submission", submission)
        putString("dueDate", dueDate)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): SubmissionHistoryFragmentArgs {
            // Set before any value is read, so the Parcelable submission can be unmarshalled with
            // this app's classes.
            bundle.classLoader = SubmissionHistoryFragmentArgs::class.java.classLoader
            // A missing key and a stored null fail separately, each with its own message; both
            // require and requireNotNull throw IllegalArgumentException.
            require(bundle.containsKey("submission")) { "Required argument \"submission\" is missing and does not have an android:defaultValue" }
            val submission = requireNotNull(bundle.getParcelable<SubmissionUI>("submission")) { "Argument \"submission\" is marked as non-null but was passed a null value." }
            require(bundle.containsKey("dueDate")) { "Required argument \"dueDate\" is missing and does not have an android:defaultValue" }
            val dueDate = requireNotNull(bundle.getString("dueDate")) { "Argument \"dueDate\" is marked as non-null but was passed a null value." }
            return SubmissionHistoryFragmentArgs(submission, dueDate)
        }
    }
}
