package documents

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.attachments.AttachmentsBottomSheetDialog
import app.attachments.Link
import app.attachments.TabletLinkDialog
import com.branelor.attachments.provider.domain.Attachment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testsupport.AppLauncher
import java.io.File
import java.time.Duration

/** J32: the attachments sheet: insert a link, pick a file, which is uploaded to the backend. */
class AddAttachmentsJobTest : AppLauncher() {

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        settle()
    }

    @Test
    fun insertALinkAndUploadAPickedFile() {
        launch()
        find<EditText>("et_email")!!.setText("grace.parker@example.org")
        find<EditText>("et_password")!!.setText("parent-pass-1")
        find<Button>("btn_login")!!.performClick()
        val end = System.currentTimeMillis() + 15_000
        while (find<EditText>("et_email") != null && System.currentTimeMillis() < end) settle(200)
        settle()

        val links = mutableListOf<Link?>()
        val attachments = mutableListOf<Attachment?>()
        // As the submission screens open it, for their section's attachments.
        AttachmentsBottomSheetDialog.show(
            activity.supportFragmentManager, sectionName = "assignments",
            attachmentListener = { attachments += it }, linkListener = { links += it }
        )
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("javaClass") as AttachmentsBottomSheetDialog

        // Add a link: only a web address is taken.
        sheet.binding.llAddLink.performClick()
        idle()
        val linkDialog = activity.supportFragmentManager.fragments.filterIsInstance<TabletLinkDialog>().single()
        linkDialog.binding.linkInput.setText("https://library.example/reading")
        linkDialog.binding.confirmButton.performClick()
        idle()
        assertEquals(Link("https://library.example/reading"), links.last())

        // Pick a document: the picker opens, and the picked file is uploaded.
        sheet.binding.llAddDocument.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        val picked = File.createTempFile("pick", "").let { File(it.parentFile, "reading-list.pdf") }
        picked.writeText("%PDF-1.4 reading list")
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val until = System.currentTimeMillis() + 15_000
        while (attachments.none { it?.fileName == "reading-list.pdf" } && System.currentTimeMillis() < until) idle()
        assertEquals("reading-list.pdf", attachments.last()!!.fileName)
        val stored = server.store().all("attachments").last()
        assertEquals("assignments", stored.get("section").asString)
        assertTrue(stored.get("uploaded").asBoolean)
        assertEquals(picked.length(), stored.get("size").asLong)
        assertTrue(!sheet.isAdded)
    }
}
