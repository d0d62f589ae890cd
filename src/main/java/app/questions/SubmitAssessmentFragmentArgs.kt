/*
 * Carries the assessment id and title in a Bundle under the keys assessmentId and title; toBundle
 * and fromBundle must use the same keys.
 */
package app.questions

import android.os.Bundle
import androidx.navigation.NavArgs

/** The assessment to take and its title, shown above the questions. */
data class SubmitAssessmentFragmentArgs(
    val assessmentId: String,
    val title: String
) : NavArgs {

    /** What the screen's header shows. */
    val uiInfo: String get() = title

    fun toBundle(): Bundle = Bundle().apply {
        putString("assessmentId", assessmentId)
        putString("title", title)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubmitAssessmentFragmentArgs {
            bundle.classLoader = SubmitAssessmentFragmentArgs::class.java.classLoader
            // A missing id throws IllegalArgumentException, while a missing title becomes an empty
            // string.
            val assessmentId = requireNotNull(bundle.getString("assessmentId")) { "Required argument \"assessmentId\" is missing" }
            return SubmitAssessmentFragmentArgs(assessmentId, bundle.getString("title").orEmpty())
        }
    }
}
