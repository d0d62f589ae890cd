/*
 * Reports a received message through its options sheet and then removes the flag again, checking
 * the message_flags store at each step. The report button stays disabled until a reason is chosen.
 * Once the flag is stored, the options sheet is reopened until it sees the message as flagged. At
 * that point its report option reads Remove flag and leads to a confirming sheet, whose remove
 * button deletes the flag at the server.
 */
package classmessages

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.rooms.messages.MessageOptionsSheet
import app.rooms.messages.RemoveMessageFlagBottomSheetDialogFragment
import com.branelor.agwsria.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J45: a teacher's message reported with a reason and details; the user's flag removed again. */
class ReportMessageJobTest : MessagesScreens() {

    /**
     * The flag on m-2, the message whose options are opened here, or null when there is none.
     */
    private fun flag() = server.store().first("message_flags") { it.get("message_id").asString == "m-2" }

    /** Opens the options of the received message "Sam did well on the last test.". */
    private fun options(): MessageOptionsSheet = options("Sam did well on the last test.")

    @Test
    fun aMessageIsReportedAndItsFlagRemoved() {
        openThread("Alan Reed")
        options().requireView().findViewById<View>(R.id.report_option).performClick()
        assertTrue(until { find<View>("btn_report") != null })
        // The report button must stay disabled until a reason radio button is chosen.
        assertFalse("no reason picked yet", find<View>("btn_report")!!.isEnabled)
        find<View>("rb_bullyng")!!.performClick()
        assertTrue(find<View>("btn_report")!!.isEnabled)
        find<EditText>("et_report")!!.setText("This is not about my child.")
        find<View>("btn_report")!!.performClick()

        assertTrue(until { flag() != null })
        assertEquals("This is not about my child.", flag()!!.get("additional_info").asString)
        assertTrue(until { find<View>("messages_list") != null && "The message was reported" in screenText() })

        // The flag reaches the stored message: its options offer to remove the flag.
        assertTrue(until { options().let { sheet -> sheet.isFlagged.also { sheet.dismiss() } } })
        val remove = options().requireView().findViewById<TextView>(R.id.report_option)
        assertEquals("Remove flag", remove.text.toString())
        remove.performClick()
        settle()
        fragment<RemoveMessageFlagBottomSheetDialogFragment>()!!.requireView().findViewById<View>(R.id.remove_button).performClick()
        assertTrue(until { flag() == null })
    }
}
