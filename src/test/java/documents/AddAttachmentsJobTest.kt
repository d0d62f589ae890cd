/*
 * Drives the attachments bottom sheet on a signed-in activity under Robolectric and checks three
 * paths: a typed link reaches the link listener, a document returned by the system picker is
 * uploaded, and a picture chosen and described in the image editor comes back to the sheet and is
 * uploaded with its description. Every test opens the sheet through openSheet, whose listeners
 * append to the links and attachments lists that the assertions read. Activity results are
 * delivered by hand, so the order matters: each started intent must be taken from the shadow
 * before its result is sent back, keyed by that same intent.
 */
package documents

import android.app.Activity
import android.graphics.Bitmap
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import app.attachments.AttachmentsBottomSheetDialog
import app.attachments.Link
import app.attachments.TabletLinkDialog
import app.imageedit.ImageChooserDialog
import com.branelor.agwsria.R
import com.branelor.image_editor.ImageEditorActivity
import org.robolectric.Robolectric
import com.branelor.attachments.provider.domain.Attachment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testsupport.AppLauncher
import java.io.File
import java.time.Duration

/** J32: the attachments sheet: insert a link; pick a file or edit a picture, which is uploaded. */
class AddAttachmentsJobTest : AppLauncher() {

    /**
     * Advances the main looper's clock by 100 ms so that delayed tasks already posted run, then
     * settles whatever they started.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        settle()
    }

    /**
     * Every value the sheet's link listener passes is appended here in arrival order, so a test
     * reads the newest one with last().
     */
    private val links = mutableListOf<Link?>()
    /**
     * Every attachment the sheet reports is appended here, so a test can wait for an entry with a
     * given file name and then read the newest one.
     */
    private val attachments = mutableListOf<Attachment?>()

    /** Signs in and opens the attachments sheet as the submission screens open it. */
    private fun openSheet(): AttachmentsBottomSheetDialog {
        // The sheet is shown on the signed-in activity's fragment manager, so signIn comes first.
        signIn()
        AttachmentsBottomSheetDialog.show(
            activity.supportFragmentManager, sectionName = "assignments",
            attachmentListener = { attachments += it }, linkListener = { links += it }
        )
        // Lets the show transaction run, so the sheet is already added when it is looked up by tag
        // below.
        idle()
        // The cast fails the test if the fragment under this tag is not the sheet.
        return activity.supportFragmentManager.findFragmentByTag("javaClass") as AttachmentsBottomSheetDialog
    }

    /**
     * A link typed into the link dialog reaches the link listener; then a PDF returned by the
     * picker is uploaded with the sheet's section, its size and the uploaded flag, and the sheet
     * closes.
     */
    @Test
    fun insertALinkAndUploadAPickedFile() {
        val sheet = openSheet()

        // Add a link.
        sheet.binding.llAddLink.performClick()
        idle()
        // single() fails unless exactly one link dialog was added by the click.
        val linkDialog = activity.supportFragmentManager.fragments.filterIsInstance<TabletLinkDialog>().single()
        linkDialog.binding.linkInput.setText("https://library.example/reading")
        linkDialog.binding.confirmButton.performClick()
        idle()
        // The link listener got exactly the typed address, and it is the most recent entry.
        assertEquals(Link("https://library.example/reading"), links.last())

        // Pick a document: the picker opens, and the picked file is uploaded.
        sheet.binding.llAddDocument.performClick()
        // Takes the picker request the click started; its intent is what routes the result back
        // below.
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The document option must use the open-document picker action.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // The temp file only supplies the temp directory; the picked file gets a fixed name there
        // so the uploaded attachment can be matched by name.
        val picked = File.createTempFile("pick", "").let { File(it.parentFile, "reading-list.pdf") }
        // Writing a known text gives the file a known length, 21 bytes, which the stored size is
        // compared with later.
        picked.writeText("%PDF-1.4 reading list")
        // Answers the picker as it would on success: RESULT_OK with a file Uri as the data.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The upload is not finished when the result comes back, so the check waits until an
        // attachment with that name reaches the listener.
        until { attachments.any { it?.fileName == "reading-list.pdf" } }
        assertEquals("reading-list.pdf", attachments.last()!!.fileName)
        // The newest record of the server's attachments collection is the one this upload created.
        val stored = server.store().all("attachments").last()
        assertEquals("assignments", stored.get("section").asString)
        assertTrue(stored.get("uploaded").asBoolean)
        // The stored size must equal the bytes written above, 21 here.
        assertEquals(picked.length(), stored.get("size").asLong)
        // A successful pick leaves the sheet no longer added, so it was dismissed.
        assertTrue(!sheet.isAdded)
    }

    /**
     * A Uri to a file that does not exist comes back from the picker: the sheet must stay, show
     * the refusal message in its own window, and no record may be stored under that name.
     */
    @Test
    fun aPickedFileThatCannotBeOpenedIsRefusedAndTheSheetStays() {
        val sheet = openSheet()
        sheet.binding.llAddDocument.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The file is deleted before the result is sent, so the Uri names a file that cannot be
        // opened.
        val gone = File(File.createTempFile("pick", "").parentFile, "moved-away.pdf").apply { delete() }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(gone)))
        idle()
        assertTrue(sheet.isAdded)
        // The sheet draws in its own dialog window, so its text is read from that window's decor
        // view rather than the activity's.
        assertTrue(screenText(sheet.dialog!!.window!!.decorView).contains(activity.getString(R.string.file_too_large)))
        // Records lacking a file_name count as not matching, through the safe call.
        assertTrue(server.store().all("attachments").none { it.get("file_name")?.asString == "moved-away.pdf" })
    }

    /**
     * The image option opens the editor; a gallery picture plus a description comes back to the
     * sheet and is stored with that description as alt text.
     */
    @Test
    fun editAnImageAndUploadIt() {
        val sheet = openSheet()
        sheet.binding.llAddImage.performClick()
        val editorStart = shadowOf(activity).nextStartedActivityForResult
        // The image option starts the editor for a result; the component's class name shows which
        // activity it is.
        assertEquals(ImageEditorActivity::class.java.name, editorStart.intent.component!!.className)
        // The editor is built from the very intent the sheet started, so it gets the same extras,
        // and is set up through its lifecycle before use.
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, editorStart.intent).setup().get()
        idle()

        // The editor asks for a source; the gallery gives a picture.
        val chooser = editor.supportFragmentManager.fragments.filterIsInstance<ImageChooserDialog>().single()
        // The gallery option of the chooser dialog that the editor shows on start.
        chooser.binding.galleryOption.performClick()
        val gallery = shadowOf(editor).nextStartedActivityForResult
        // The gallery request uses ACTION_GET_CONTENT, not the open-document action the sheet's
        // document option uses.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.action)
        val picture = File.createTempFile("pick", "").let { File(it.parentFile, "field-trip.png") }
        // An 8 by 8 ARGB bitmap written as PNG at quality 100 gives a small picture that can be
        // decoded.
        picture.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Delivers the gallery result to the editor, not to the sheet's activity.
        shadowOf(editor).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idle()

        // A description, then done: the edited picture goes back to the sheet and is uploaded.
        editor.binding.descriptionText.setText("Our class at the museum")
        editor.binding.doneButton.performClick()
        idle()
        // Done must finish the editor with RESULT_OK; its result intent is then handed to the
        // sheet's activity here, keyed by the intent that started the editor.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        shadowOf(activity).receiveResult(editorStart.intent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        // The editor keeps its own copy of the picture (photo<time>.jpg), which is what goes up.
        until { attachments.any { it?.fileName?.startsWith("photo") == true } }
        val stored = server.store().all("attachments").last()
        // The stored file name must be the name the listener received, so the server and the sheet
        // agree on the editor's copy.
        assertEquals(attachments.last()!!.fileName, stored.get("file_name").asString)
        assertEquals("Our class at the museum", stored.get("alt_text").asString)
        assertTrue(stored.get("uploaded").asBoolean)
        // The stored size equals the picked picture's length, so the bytes went up as picked.
        assertEquals(picture.length(), stored.get("size").asLong)
    }

    /**
     * The camera answers with an empty intent, and the shot must still appear as exactly one image
     * in the editor's view model.
     */
    @Test
    fun aCameraShotIsOneImageInTheEditor() {
        val sheet = openSheet()
        sheet.binding.llAddImage.performClick()
        val editorStart = shadowOf(activity).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(ImageEditorActivity::class.java, editorStart.intent).setup().get()
        idle()
        editor.supportFragmentManager.fragments.filterIsInstance<ImageChooserDialog>().single().binding.cameraOption.performClick()
        val camera = shadowOf(editor).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The camera writes the shot to the file it was handed and answers with no data.
        editor.photoFile.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        idle()
        // Exactly one entry in the view model's images after the shot is delivered.
        assertEquals(1, editor.viewModel.images.value!!.size)
    }
}
