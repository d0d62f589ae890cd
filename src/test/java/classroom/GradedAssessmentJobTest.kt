/*
 * Checks a graded assessment on the assessments tab: its row shows the score and the grading time,
 * and View opens the results screen. The results are read only once the student's answer text
 * shows. They must hold the total score, each question with its points, the answer and the
 * teacher's feedback.
 */
package classroom

import app.sections.ClassSectionType
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J39: a graded assessment's row shows its score and opens its results: the score, each
 * question's points, the student's answer and the teacher's feedback.
 */
class GradedAssessmentJobTest : ClassSide() {
    @Test
    fun gradedAssessmentShowsItsResults() {
        signInToClassSide()
        openSection(ClassSectionType.CLASSWORK)
        selectTab(1)
        until { "Fractions check" in screenText() }
        assertTrue(screenText().toString(), screenText().containsAll(listOf("Fractions check", "4/5 points", "Graded 12/11/2026 at 3:00 PM")))
        // tap returns false, failing here, if no shown view has exactly the text View.
        assertTrue(tap("View"))
        until { "Both halve the whole" in screenText() }
        assertTrue(destination, destination.endsWith("gradedAssessmentFragment"))
        val text = screenText()
        assertTrue(text.toString(), text.containsAll(listOf("4 / 5 points", "1. 1/2 + 1/4 = ?", "2 / 2 points",
            "2. Why is 2/4 the same as 1/2?", "2 / 3 points", "Both halve the whole", "Say why the parts are equal.")))
    }
}
