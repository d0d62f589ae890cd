/*
 * Walks the school's Documents section in the started app: browsing folders with rows, breadcrumb
 * tabs, the toolbar's up and the back key, search, a file's preview and details, the per-row
 * actions sheet (copy link, rename, move, delete) and download. The helpers read the
 * RecyclerView's attached children by a name text view whose id is looked up by resource name, so
 * only rows currently laid out are seen. Each action opens a fragment or dialog that is reached
 * through top() and driven through its own views, and settle follows every tap so the resulting
 * fragment transactions have run before the next lookup. The expected rows depend on the content
 * the server serves for the school, such as a Handbooks folder holding Forms and two PDFs.
 */
package documents

import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branelor.materials.documents.ui.DocumentsFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.app.DownloadManager
import android.content.ClipboardManager
import android.content.Intent
import androidx.fragment.app.DialogFragment
import com.branelor.agwsria.R
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DownloadFileDialog
import com.branelor.materials.documents.ui.DocumentsDeleteDialog
import com.branelor.materials.documents.ui.DocumentsRenameFragment
import com.branelor.materials.documents.ui.FragmentSelectMoveItemDialog
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testsupport.AppLauncher

/** J27 to J30: the school's Documents section: browse, preview and details, the actions sheet, download. */
class DocumentsJobTest : AppLauncher() {

    /**
     * Signs in, opens the section and waits until at least one named row shows, so each test
     * starts on a loaded top level.
     */
    private fun openDocuments() {
        signIn()
        openSection("Documents")
        until { rows().isNotEmpty() }
    }

    /** The names of the list's rows, top first. */
    private fun rows(): List<String> {
        // A missing list counts as no rows rather than an error, so until can keep checking before
        // the section is on screen.
        val list = find<RecyclerView>("recycler_view") ?: return emptyList()
        // Only children attached to the RecyclerView are read, in layout order, and mapNotNull
        // drops any row without the name view.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(nameId())?.text?.toString() }
    }

    /**
     * The id is looked up by name at run time from the app's resources; getIdentifier gives 0 when
     * no such id exists.
     */
    private fun nameId() = activity.resources.getIdentifier("name_text", "id", activity.packageName)

    /**
     * first throws when no visible row carries the name, failing the test; settle then lets the
     * folder or preview opened by the tap appear.
     */
    private fun tapRow(name: String) {
        val list = find<RecyclerView>("recycler_view")!!
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(nameId()).text.toString() == name }.performClick()
        settle()
    }

    /**
     * Breadcrumb labels left to right: the first names the school, and each folder entered adds a
     * tab labelled with a slash and its name.
     */
    private fun tabs(): List<String> {
        val tabs = find<TabLayout>("tab_layout")!!
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /**
     * The Documents screen is the primary navigation fragment inside the activity's primary
     * navigation fragment; the cast fails if another screen is current there.
     */
    private fun fragment() = activity.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.primaryNavigationFragment as DocumentsFragment

    /** The toolbar's navigation (up) button. */
    private fun upButton(): View {
        // The toolbar exposes no view for its navigation button, so it is searched among the
        // toolbar's children.
        val toolbar = fragment().binding.toolbar
        // The match is the ImageButton whose drawable is the navigation icon itself, compared by
        // identity, not equality.
        return (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is ImageButton && it.drawable === toolbar.navigationIcon }
    }

    /** J27: folders, breadcrumbs, up, search. */
    @Test
    fun browseFoldersBreadcrumbsUpAndSearch() {
        openDocuments()
        // The school's top level (not the selected class's materials), named after the school.
        assertEquals(listOf("Handbooks", "calendar.pdf"), rows())
        assertEquals(listOf("Northside High School"), tabs())

        tapRow("Handbooks")
        // Inside a folder the first row is an up row, an arrow followed by the current folder's
        // name, then that folder's entries.
        assertEquals(listOf("\u2191 Handbooks", "Forms", "athletics-handbook.pdf", "student-handbook.pdf"), rows())
        tapRow("Forms")
        assertEquals(listOf("\u2191 Forms", "field-trip-permission.docx"), rows())
        // Two levels down gives three breadcrumbs: the school, then each folder entered.
        assertEquals(listOf("Northside High School", "/ Handbooks", "/ Forms"), tabs())

        // The toolbar's up goes one folder up; the first breadcrumb goes to the top.
        assertTrue(fragment().binding.toolbar.navigationIcon != null)
        // From Forms, one up lands in Handbooks, whose up row then heads the list.
        upButton().performClick()
        settle()
        assertEquals("\u2191 Handbooks", rows().first())
        // The device's back key goes one folder up as well, and stays in Documents.
        activity.onBackPressed()
        settle()
        assertEquals(listOf("Handbooks", "calendar.pdf"), rows())
        tapRow("Handbooks")
        // Tab 0, the school's breadcrumb, jumps from inside Handbooks straight to the top in one
        // step.
        selectTab(0)
        assertEquals(listOf("Handbooks", "calendar.pdf"), rows())

        // A search of three letters or more lists what matches, wherever it is.
        fragment().searchItem!!.expandActionView()
        // submit is false, so only the typing path runs; "handbook" has eight letters, over the
        // three-letter minimum.
        fragment().searchView!!.setQuery("handbook", false)
        // The search starts once typing has paused (800 ms of the main looper's clock).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The results come from the server after the pause, so the check waits for a row starting
        // with "student".
        until { rows().any { it.startsWith("student") } }
        // Keeping only .pdf names drops other rows and leaves both handbook PDFs, found inside
        // Handbooks although the search ran from the top level.
        assertEquals(listOf("athletics-handbook.pdf", "student-handbook.pdf"), rows().filter { it.endsWith(".pdf") })
        // With the search open, the back key closes it and shows the folder again.
        activity.onBackPressed()
        settle()
        // The first back press only collapses the search; the folder listing returns unchanged.
        assertFalse(fragment().searchItem!!.isActionViewExpanded)
        assertEquals(listOf("Handbooks", "calendar.pdf"), rows())
    }

    /**
     * Dialog fragments draw in their own window, so the view is searched from that window's decor
     * view; requireDialog throws if the dialog was not created.
     */
    private fun <T : View> inDialog(dialog: DialogFragment, name: String): T =
        dialog.requireDialog().window!!.decorView
            .findViewById(activity.resources.getIdentifier(name, "id", activity.packageName))

    /**
     * Taps the named row's more button, which opens the actions sheet for that row.
     */
    private fun moreOf(name: String) {
        val list = find<RecyclerView>("recycler_view")!!
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(nameId()).text.toString() == name }
            .findViewById<View>(activity.resources.getIdentifier("more_button", "id", activity.packageName)).performClick()
        settle()
    }

    /** J28: a file's preview, and its details from the actions sheet. */
    @Test
    fun previewAFileAndSeeItsDetails() {
        openDocuments()
        // The list's details text shows the file's size already formatted.
        assertEquals("80 KB", detailsOf("calendar.pdf"))
        tapRow("calendar.pdf")
        val preview = top() as DocumentPreviewFragment
        assertEquals("calendar.pdf", preview.binding.toolbar.title)
        // The preview loads the file's url into its WebView; the shadow's lastLoadedUrl is the
        // last url it was asked to load.
        assertEquals("https://files.example/calendar.pdf", shadowOf(preview.binding.webView).lastLoadedUrl)
        // Back through the dispatcher returns from the preview to the list.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()

        // The actions sheet's details: what the documents host says of the file.
        moreOf("calendar.pdf")
        val sheet = top() as DocumentsBottomSheetDialog
        inDialog<View>(sheet, "details_option").performClick()
        // The details load asynchronously; waiting for a filled owner text means the host's answer
        // has arrived, not just the screen.
        until { (top() as? DocumentDetailsFragment)?.binding?.ownerText?.text?.isNotEmpty() == true }
        val details = top() as DocumentDetailsFragment
        assertEquals("calendar.pdf", details.binding.nameText.text.toString())
        assertEquals("80 KB", details.binding.sizeText.text.toString())
        assertEquals("Maria Diaz", details.binding.ownerText.text.toString())

        // In a folder, a preview and the details come back to that folder; a folder's details
        // count its items and show its owner and dates.
        activity.onBackPressed()
        settle()
        tapRow("Handbooks")
        tapRow("student-handbook.pdf")
        assertTrue(top() is DocumentPreviewFragment)
        activity.onBackPressed()
        settle()
        assertEquals("\u2191 Handbooks", rows().first())
        moreOf("Forms")
        inDialog<View>(top() as DocumentsBottomSheetDialog, "details_option").performClick()
        // Waiting for the view model's file info to carry the folder's id, 1805, makes sure the
        // fields below describe Forms.
        until { (top() as? DocumentDetailsFragment)?.viewModel?.fileInfo?.value?.id == 1805L }
        val folder = (top() as DocumentDetailsFragment).binding
        // For a folder the size field holds an item count, "1 item" for Forms' one file; created
        // shows a formatted date and updated shows the raw timestamp.
        assertEquals(listOf("1 item", "Maria Diaz", "Aug 22, 2026", "2026-08-22T10:00:00Z"),
            listOf(folder.sizeText, folder.ownerText, folder.createdText, folder.updatedText).map { it.text.toString() })
        activity.onBackPressed()
        settle()
        // Back from a folder's details also returns to that folder, not to the top level.
        assertEquals("\u2191 Handbooks", rows().first())
    }

    /**
     * Reads the details text of the visible row with this name; first fails if no such row is
     * shown.
     */
    private fun detailsOf(name: String): String {
        val list = find<RecyclerView>("recycler_view")!!
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(nameId()).text.toString() == name }
            .findViewById<TextView>(activity.resources.getIdentifier("details_text", "id", activity.packageName)).text.toString()
    }

    /**
     * The rename, move and delete dialogs are AlertDialogs; the positive button confirms, and
     * settle lets the resulting change run.
     */
    private fun confirm(dialog: DialogFragment) {
        (dialog.requireDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
    }

    /** J29: the actions sheet names the file, copies its link, renames, moves and deletes. */
    @Test
    fun actionsSheetCopiesTheLink() {
        openDocuments()
        tapRow("Handbooks")
        moreOf("student-handbook.pdf")
        val sheet = top() as DocumentsBottomSheetDialog
        assertEquals("student-handbook.pdf", inDialog<TextView>(sheet, "title_text").text.toString())
        // Outside a class's materials the sheet has no open option, and rename, move and delete.
        assertEquals(View.GONE, inDialog<View>(sheet, "open_option").visibility)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE),
            listOf("rename_option", "move_option", "delete_option").map { inDialog<View>(sheet, it).visibility })
        // Copy link; the sheet is expected to stay on top afterwards.
        inDialog<View>(sheet, "copy_link_option").performClick()
        settle()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        // The clipboard's first item holds the file's url as plain text.
        assertEquals("https://files.example/student-handbook.pdf", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Copying the link leaves the sheet open.
        assertTrue(top() === sheet)

        // Rename: the list shows the new name.
        inDialog<View>(sheet, "rename_option").performClick()
        settle()
        val rename = top() as DocumentsRenameFragment
        // The rename field opens filled with the current name.
        assertEquals("student-handbook.pdf", rename.nameInput.text.toString())
        rename.nameInput.setText("guide.pdf")
        confirm(rename)
        // The rename goes through the server before the list changes, so the check waits for the
        // new name to show.
        until { "guide.pdf" in rows() }
        // The new name takes the old one's place after athletics-handbook.pdf.
        assertEquals(listOf("\u2191 Handbooks", "Forms", "athletics-handbook.pdf", "guide.pdf"), rows())

        // Move into Forms: the folder picker opens in Handbooks, with a row up.
        moreOf("guide.pdf")
        inDialog<View>(top() as DocumentsBottomSheetDialog, "move_option").performClick()
        settle()
        val move = top() as FragmentSelectMoveItemDialog
        // The picker opens in the file's own folder, with an up row and the one subfolder; until
        // waits for both entries.
        until { move.list.adapter.count == 2 }
        assertEquals(listOf("\u2191 Documents", "Forms"), (0 until move.list.adapter.count).map { move.list.adapter.getItem(it) })
        // Item 1 is Forms; entering it leaves only its up row, since Forms holds no folders.
        move.list.performItemClick(null, 1, 0)
        until { move.list.adapter.count == 1 }
        // Confirming moves the file into the folder the picker is showing, Forms.
        confirm(move)
        until { "guide.pdf" !in rows() }
        assertEquals(listOf("\u2191 Handbooks", "Forms", "athletics-handbook.pdf"), rows())
        tapRow("Forms")
        // Inside Forms the moved file is listed after the file already there.
        assertEquals(listOf("\u2191 Forms", "field-trip-permission.docx", "guide.pdf"), rows())

        // Delete, after asking.
        moreOf("guide.pdf")
        inDialog<View>(top() as DocumentsBottomSheetDialog, "delete_option").performClick()
        settle()
        // Delete asks first; only the positive button of that dialog removes the file.
        confirm(top() as DocumentsDeleteDialog)
        until { "guide.pdf" !in rows() }
        assertEquals(listOf("\u2191 Forms", "field-trip-permission.docx"), rows())
    }

    /** J30: the sheet's download saves the file to Downloads. */
    @Test
    fun downloadToDownloads() {
        openDocuments()
        tapRow("Handbooks")
        moreOf("student-handbook.pdf")
        val sheet = top() as DocumentsBottomSheetDialog
        inDialog<View>(sheet, "download_option").performClick()
        settle()
        val dialog = top() as DownloadFileDialog
        // The shadow download manager keeps each enqueued request, and the dialog's downloadId
        // picks the one it started.
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        val request = shadowOf(downloads.getRequest(dialog.downloadId))
        assertEquals("https://files.example/student-handbook.pdf", request.uri.toString())
        // The destination is the public Download directory with the file's own name.
        assertTrue(request.destination.toString().endsWith("Download/student-handbook.pdf"))
        // When the download ends the dialog closes with a success message.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL)
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, dialog.downloadId))
        settle()
        assertEquals(activity.getString(R.string.success_file_download), ShadowToast.getTextOfLatestToast())
        // On success the dialog is gone and a toast reports it.
        assertFalse(top() is DownloadFileDialog)
    }
}
