/*
 * Starts an assessment from the classwork list's second tab, answers one question, and leaves with
 * Back through the save-and-exit dialog, which must store the attempt as in_progress. It then
 * resumes, answers the two-choice question and the text question, confirms the submit dialog, and
 * checks the answers the store kept, the submitted status and the list shown again. The resume
 * relies on the saved first answer: the confirmation counts 3 of 3 only because the answer given
 * before leaving survived.
 */
package classroom

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.sections.ClassSectionType
import com.branelor.agwsria.R
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import stubserver.DataStore

/**
 * J38: an assessment started from the classwork list is answered in part and saved on Back (save
 * and exit), then resumed, answered (one choice, two choices, a text) and submitted after the
 * confirmation; the server keeps the answers and the list, shown again, shows it submitted.
 */
class TakeAssessmentJobTest : ClassSide() {
    @Test
    fun answerAndSubmitAnAssessment() {
        signInToClassSide()
        openSection(ClassSectionType.CLASSWORK)
        selectTab(1)
        assertTrue(tap("Start"))
        assertTrue(destination, destination.endsWith("submitAssessmentFragment"))
        assertTrue(screenText().containsAll(listOf("1. Solve 2x = 6", "2. Which are prime?", "3. Explain how you solved question 1")))
        tap("x = 3")
        // Back saves the answers so far and leaves; the list shown again offers to resume.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        // The save-and-exit prompt confirms through its own submit_button view, not a standard
        // dialog button.
        val saveExit = ShadowDialog.getLatestDialog()
        assertTrue(screenText(saveExit.window!!.decorView).contains("Save your answers and leave? You can come back and submit later."))
        saveExit.findViewById<View>(R.id.submit_button).performClick()
        settle()
        assertEquals("in_progress", DataStore.text(server.store().first("assessment_submissions") { DataStore.same(it, "assessment_id", "as-1") }, "status"))
        assertTrue(destination, destination.endsWith("classworkListFragment"))
        until { "Resume" in screenText() }
        assertTrue(tap("Resume"))
        tap("2"); tap("7")
        var answer: TextInputEditText? = null
        // Walks the view tree depth first; each shown text field found overwrites the last, so the
        // last one in tree order is kept.
        fun walk(v: View) { if (v is TextInputEditText && v.isShown) answer = v; if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(activity.window.decorView)
        answer!!.setText("Divided both sides by 2")
        settle()

        assertTrue(tap("Submit"))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // 3 of 3 also proves that the answer saved before leaving was kept through the resume.
        assertTrue(screenText(dialog.window!!.decorView).contains("You answered 3 of 3 questions."))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()

        val store = server.store()
        // Each stored answer is keyed by question id and flattened to its choice ids' JSON
        // followed by its text, so q-3, which has no choices, reads [] followed by the typed text.
        val answers = store.where("assessment_answers") { DataStore.same(it, "assessment_id", "as-1") }
            .associate { DataStore.text(it, "question_id") to (it.get("choice_ids").toString() + DataStore.text(it, "text_answer")) }
        assertEquals(mapOf("q-1" to "[\"ch-2\"]", "q-2" to "[\"ch-4\",\"ch-6\"]", "q-3" to "[]Divided both sides by 2"), answers)
        assertEquals("submitted", DataStore.text(store.first("assessment_submissions") { DataStore.same(it, "assessment_id", "as-1") }, "status"))
        assertTrue(screenText().contains("The answers were submitted"))

        assertTrue(destination, destination.endsWith("classworkListFragment"))
        until { "Linear equations quiz" in screenText() }
        // The list shown again marks the quiz with a Submitted label.
        assertTrue(screenText().toString(), screenText().any { it.startsWith("Submitted ") })
    }
}
