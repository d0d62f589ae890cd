/*
 * Fills in and sends the first submittable form through the app. It checks both the refused send
 * and the accepted one against the stub server's form_responses table. The first submit leaves
 * both required questions blank, so two required markers appear and the table stays empty. The
 * test then types a name into the first question, checks the first radio of the second and submits
 * again. The stored response must carry the form id and an answers array in question order: the
 * text answer as value, the radio answer as choice_ids.
 */
package schoolinfo

import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testsupport.AppLauncher

/**
 * J26, a submittable form filled in and sent through the app: unanswered required questions are
 * marked and nothing is sent; answered, the form reaches the server and the list says so.
 */
class FormSubmitJobTest : AppLauncher() {

    @Test
    fun requiredAnswersThenSubmit() {
        signIn()
        openSection("Forms")
        await<RecyclerView>("forms_recycler_view").getChildAt(0).performClick()
        await<RecyclerView>("questions_list")
        assertEquals(listOf("Field trip permission", "Student name *", "May your child attend? *", "Yes", "No"),
            screenText().dropWhile { it != "Field trip permission" }.take(5))

        find<Button>("submit_button")!!.performClick()
        settle()
        // Two unanswered required questions give exactly two markers.
        assertEquals(2, screenText().count { it == "This question is required" })
        assertEquals(0, server.store().all("form_responses").size)

        val questions = find<RecyclerView>("questions_list")!!
        // Children 0 and 1 of the questions list are the two questions in layout order.
        questions.getChildAt(0).findViewById<TextInputEditText>(R.id.question_input).setText("Ada Parker")
        (questions.getChildAt(1).findViewById<RadioGroup>(R.id.radio_group).getChildAt(0) as RadioButton).performClick()
        find<Button>("submit_button")!!.performClick()
        settle()
        val sent = server.store().all("form_responses").single()
        assertEquals("601", sent.get("form_id").asString)
        // The expected answers are compared as JSON text, so key order and array order both
        // matter.
        assertEquals("""[{"element_id":"6011","value":"Ada Parker"},{"element_id":"6012","choice_ids":["60121"]}]""",
            sent.getAsJsonObject("answers").get("answers").toString())
        assertTrue(screenText().contains("Field trip permission was sent"))
    }
}
