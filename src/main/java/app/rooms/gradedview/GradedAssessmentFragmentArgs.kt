/*
 * Rebuilds the five string arguments of the graded assessment screen from a Bundle, reading the
 * same keys that ViewGradedAssessmentAction writes.
 */
package app.rooms.gradedview

import android.os.Bundle
import androidx.navigation.NavArgs as e_2

data class GradedAssessmentFragmentArgs(
    val assessmentId: String,
    val title: String,
    val points: String,
    val maxPoints: String,
    val questionCount: String
) : e_2 {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GradedAssessmentFragmentArgs {
            // The class loader is set before any value is read, so the Bundle unparcels with this
            // app's classes.
            bundle.classLoader = GradedAssessmentFragmentArgs::class.java.classLoader
            // Every argument is required and checked the same way. A missing key throws one
            // IllegalArgumentException, and a key present with a null value throws another, so the
            // message tells which case happened. Arguments are evaluated in the order written, and
            // the first failure stops the build: a Bundle lacking both title and points reports
            // only title.
            return GradedAssessmentFragmentArgs(
                assessmentId = if (bundle.containsKey("assessmentId")) {
                    bundle.getString("assessmentId") ?: throw IllegalArgumentException("Argument \"assessmentId\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"assessmentId\" is missing and does not have an android:defaultValue")
                },
                title = if (bundle.containsKey("title")) {
                    bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
                },
                points = if (bundle.containsKey("points")) {
                    bundle.getString("points") ?: throw IllegalArgumentException("Argument \"points\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"points\" is missing and does not have an android:defaultValue")
                },
                maxPoints = if (bundle.containsKey("maxPoints")) {
                    bundle.getString("maxPoints") ?: throw IllegalArgumentException("Argument \"maxPoints\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"maxPoints\" is missing and does not have an android:defaultValue")
                },
                questionCount = if (bundle.containsKey("questionCount")) {
                    bundle.getString("questionCount") ?: throw IllegalArgumentException("Argument \"questionCount\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"questionCount\" is missing and does not have an android:defaultValue")
                }
            )
        }
    }
}
