/*
 * Covers two viewers: the web view screen opened from settings' privacy policy, including how a
 * download the page starts is handed to the download manager, and the attachment viewer opened
 * from a turned-in submission, stepped through with next and previous. The attachment test first
 * writes three attachment records and a submission listing their ids into the server store, then
 * checks each loaded url against the id and file name at the same index. Navigation runs through
 * the nav controller of the activity's primary navigation fragment.
 */
package documents

import android.app.DownloadManager
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import java.time.Duration
import android.view.View
import android.widget.TextView
import com.branelor.agwsria.R
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.core_ui.webview.WebViewFragment
import com.branelor.media.settings.ui.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import app.sections.ClassSectionType
import androidx.recyclerview.widget.RecyclerView
import classroom.ClassSide
import com.branelor.app.submit_assignment.ViewAssignmentFragment
import com.google.gson.JsonParser

/** J31 the attachment viewer (from a turned-in assignment's view), J33 the in-app web view. */
class ViewersJobTest : ClassSide() {

    private fun navController() =
        NavHostFragment.findNavController(activity.supportFragmentManager.primaryNavigationFragment!!)

    /** Taps [name] and lets a frame pass, so data bindings rebind. */
    private fun press(name: String) {
        find<View>(name)!!.performClick()
        // A hundred milliseconds of main-looper time lets the frame's callbacks run before settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        settle()
    }

    @Test
    fun webViewOpensThePrivacyPolicyAndDownloadsFromIt() {
        signIn()
        // Settings as the side menu's settings button opens it (the menu is J2's), then the
        // privacy policy.
        navController().navigate(R.id.settings_nav_graph)
        settle()
        assertTrue(top() is SettingsFragment)
        find<View>("privacy_policy")!!.performClick()
        settle()
        val web = top() as WebViewFragment
        assertEquals(activity.getString(R.string.privacy_policy_title), web.binding.toolbar.title)
        // The shadow's lastLoadedUrl is the policy page the screen asked its WebView to load.
        assertEquals("https://privacy.example/", shadowOf(web.binding.webView).lastLoadedUrl)

        // A download the page starts goes to Downloads, and the web view closes.
        shadowOf(web.binding.webView).downloadListener.onDownloadStart(
            "https://privacy.example/policy.pdf", "", "attachment; filename=policy.pdf", "application/pdf", 1000
        )
        // The listener the screen registered is called as the WebView would call it; the content
        // disposition names the file, which becomes the saved file name.
        settle()
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        // The page's download is taken as the last request enqueued, at id requestCount - 1.
        val request = shadowOf(downloads.getRequest(downloads.requestCount - 1L))
        assertEquals("https://privacy.example/policy.pdf", request.uri.toString())
        assertTrue(request.destination.toString().endsWith("Download/policy.pdf"))
        // After handing the download over, the web view closes and settings is on top again.
        assertTrue(top() is SettingsFragment)
    }

    @Test
    fun attachmentViewerStepsThroughAttachments() {
        signInToClassSide()
        // Sam's homework, turned in with three files.
        val files = listOf("reading.pdf" to "application/pdf", "map.png" to "image/png", "notes.txt" to "text/plain")
        // Each insert returns the stored record with its assigned id, collected in the order of
        // files, so index i ties an id to its name.
        val ids = files.map { (name, type) ->
            server.store().insert("attachments", JsonParser.parseString(
                """{"section": "assignments", "user_id": "u-student-1", "file_name": "$name", "mime_type": "$type", "alt_text": "", "size": 1, "content_base64": "eA==", "uploaded": true}""").asJsonObject).get("id").asString
        }
        // The ids are joined with quote, comma, space, quote inside the outer quotes, so three ids
        // a, b, c become the JSON array ["a", "b", "c"].
        server.store().insert("submissions", JsonParser.parseString(
            """{"assignment_id": "asg-1", "user_id": "u-student-1", "status": "turned_in", "content": "See the files", "attachment_ids": ["${ids.joinToString("\", \"")}"]}""").asJsonObject)
        // A url counts for item i when it ends with files/, that item's id, a slash and its file
        // name; the url is the failure message.
        fun shows(i: Int, url: String) = assertTrue(url, url.endsWith("files/" + ids[i] + "/" + files[i].first))

        // The assignment's view lists them; the second one tapped opens the viewer there.
        openSection(ClassSectionType.CLASSWORK)
        assertTrue(tap("View submission"))
        // Child 1 is the second attachment, so the viewer opens in the middle of the three.
        find<RecyclerView>("recycler_view")!!.getChildAt(1).performClick()
        settle()
        val viewer = top() as AttachmentViewerFragment
        val web = shadowOf(viewer.binding.webView)
        shows(1, web.lastLoadedUrl)
        // In the middle both next and previous are shown.
        assertTrue(find<View>("next_button")!!.isShown && find<View>("previous_button")!!.isShown)

        press("next_button")
        shows(2, web.lastLoadedUrl)
        // At the last item find no longer returns a next button.
        assertEquals(null, find<View>("next_button"))
        press("previous_button")
        // Two steps back from index 2 reach the first file, where find returns no previous button.
        press("previous_button")
        shows(0, web.lastLoadedUrl)
        assertEquals(null, find<View>("previous_button"))

        // The toolbar's back closes the viewer.
        viewer.binding.toolbar.let { bar ->
            (0 until bar.childCount).map { bar.getChildAt(it) }.first { it !is TextView }.performClick()
        }
        // The navigation button is taken as the toolbar's first child that is not a TextView,
        // which skips the title.
        settle()
        assertTrue(top() is ViewAssignmentFragment)
    }
}
