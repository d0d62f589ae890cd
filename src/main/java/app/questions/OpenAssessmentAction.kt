/*
 * The arguments are built by SubmitAssessmentFragmentArgs.toBundle, so their keys match what
 * fromBundle reads on the target screen.
 */
package app.questions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.agwsria.R

/** From the classwork list to the assessment to take. */
data class OpenAssessmentAction(val assessmentId: String, val title: String) : NavDirections {
    override val actionId: Int get() = R.id.openAssessment

    override val arguments: Bundle get() = SubmitAssessmentFragmentArgs(assessmentId, title).toBundle()
}
