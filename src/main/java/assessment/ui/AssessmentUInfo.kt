/*
 * Holds an assessment's summary for display, with every value kept as a string.
 */
package assessment.ui

data class AssessmentUInfo(
    val title: String,
    val points: String,
    val maxPoints: String,
    val questionCount: String
)
