package classroom

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.attachments.AttachmentsBottomSheetDialog
import app.attachments.GoogleDriveLinkDialog
import app.sections.ClassSectionType
import app.submitassignment.SubmitAssignmentAction
import com.branelor.agwsria.R
import com.branelor.app.submit_assignment.AddAttachmentsBottomSheetFragment
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import com.branelor.image_editor.ImageEditorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.DataStore
import java.io.File

/**
 * J35: an assignment opened from the classwork list gets a typed response, a picked PDF and a
 * Google Drive link (J32's options on the submit screen) and is turned in; the server keeps the
 * response and the attachments, and the screen confirms it. Turned-in work offers no button; once
 * returned, the stream's card reads Resubmit and the submit screen turns it in again.
 */
class SubmitAssignmentJobTest : ClassSide() {

    private val submitScreen get() = activity.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.last() as SubmitAssignmentFragment

    /** Taps "Add attachment", then [option] in the options sheet. */
    private fun addAttachment(option: Int) {
        find<View>("ans_attach_button")!!.performClick()
        settle()
        submitScreen.childFragmentManager.fragments.filterIsInstance<AddAttachmentsBottomSheetFragment>().last()
            .requireView().findViewById<View>(option).performClick()
        settle()
    }

    @Test
    fun writeAResponseAndTurnItIn() {
        signInToClassSide()
        openSection(ClassSectionType.CLASSWORK)
        assertTrue(tap("Submit"))
        assertTrue(destination, destination.endsWith("submitAssignmentFragment"))
        assertEquals("Mark as done", find<Button>("stae_submit_button")!!.text.toString())
        find<EditText>("response_input")!!.setText("x = 3 for exercise 1")
        settle()
        assertEquals("Submit", find<Button>("stae_submit_button")!!.text.toString())

        // Take a photo: the attachments sheet opens its image editor (AddAttachmentsJobTest edits one).
        addAttachment(R.id.option_take_photo)
        val editor = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ImageEditorActivity::class.java.name, editor.intent.component!!.className)
        shadowOf(activity).receiveResult(editor.intent, Activity.RESULT_CANCELED, null)
        submitScreen.childFragmentManager.fragments.filterIsInstance<AttachmentsBottomSheetDialog>().single().dismiss()
        settle()

        // A photo or PDF: the sheet's picker; the picked file is uploaded and joins the submission.
        addAttachment(R.id.option_select_photo_or_pdf)
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val pdf = File.createTempFile("pick", "").let { File(it.parentFile, "worked-answers.pdf") }
        pdf.writeText("%PDF-1.4 worked answers")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        until { "worked-answers.pdf" in screenText() }
        assertTrue(screenText().toString(), screenText().contains("worked-answers.pdf"))

        // A Google Drive link.
        addAttachment(R.id.option_drive)
        val drive = submitScreen.childFragmentManager.fragments.filterIsInstance<GoogleDriveLinkDialog>().single()
        drive.binding.linkInput.setText("https://drive.google.com/file/d/graph-paper/view")
        drive.binding.confirmButton.performClick()
        settle()
        assertEquals(listOf("worked-answers.pdf", "https://drive.google.com/file/d/graph-paper/view"),
            submitScreen.viewModel.updatedSubmissionEvent.value!!.second!!.map { it.name })

        find<Button>("stae_submit_button")!!.performClick()
        settle()

        val submission = server.store().first("submissions") { DataStore.same(it, "assignment_id", "asg-1") }
        assertEquals("turned_in", DataStore.text(submission, "status"))
        assertEquals("x = 3 for exercise 1", DataStore.text(submission, "content"))
        val sent = submission.getAsJsonArray("attachment_ids").map { server.store().byId("attachments", it.asString) }
        assertEquals(listOf("worked-answers.pdf", "https://drive.google.com/file/d/graph-paper/view"), sent.map { DataStore.text(it, "file_name") })
        assertEquals(pdf.length(), sent[0].get("size").asLong)
        assertTrue(screenText().toString(), screenText().contains("Assignment turned in"))

        activity.navController.navigate(SubmitAssignmentAction("asg-1"))
        until { submitScreen.viewModel.uiState.value?.id == "asg-1" }
        assertTrue(destination, destination.endsWith("submitAssignmentFragment"))
        assertNull(find<Button>("stae_submit_button"))

        submission.addProperty("status", "returned")
        openSection(ClassSectionType.STREAMS)
        until { "Resubmit" in screenText() }
        assertTrue(screenText().toString(), tap("Resubmit"))
        assertTrue(destination, destination.endsWith("submitAssignmentFragment"))
        until { find<Button>("stae_submit_button") != null }
        assertEquals("Resubmit", find<Button>("stae_submit_button")?.text?.toString())
        find<Button>("stae_submit_button")!!.performClick()
        settle()
        assertEquals("turned_in", DataStore.text(submission, "status"))
    }

    @Test
    fun backLeavesTheSubmitAndViewScreens() {
        // The student presses back on the submit screen, then on the turned-in work's view: each time the classwork list shows again.
        server.store().remove("submissions") { DataStore.same(it, "assignment_id", "asg-1") }
        signInToClassSide()
        openSection(ClassSectionType.CLASSWORK)
        assertTrue(tap("Submit"))
        assertTrue(destination, destination.endsWith("submitAssignmentFragment"))
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(destination, destination.endsWith("classworkListFragment"))
        turnInHomework("x = 3 for exercise 1")
        openSection(ClassSectionType.CLASSWORK)
        assertTrue(tap("View submission"))
        assertTrue(destination, destination.endsWith("viewAssignmentFragment"))
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertTrue(destination, destination.endsWith("classworkListFragment"))
        server.store().remove("submissions") { DataStore.same(it, "assignment_id", "asg-1") }
    }
}
