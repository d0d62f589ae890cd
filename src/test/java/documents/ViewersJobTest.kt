package documents

import android.app.DownloadManager
import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.attachments.AttachmentModel
import com.branelor.agwsria.R
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.core_ui.webview.WebViewFragment
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.media.settings.ui.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testsupport.AppLauncher

/** J31 the attachment viewer, J33 the in-app web view. */
class ViewersJobTest : AppLauncher() {

    private fun signIn() {
        launch()
        find<EditText>("et_email")!!.setText("grace.parker@example.org")
        find<EditText>("et_password")!!.setText("parent-pass-1")
        find<Button>("btn_login")!!.performClick()
        val end = System.currentTimeMillis() + 15_000
        while (find<EditText>("et_email") != null && System.currentTimeMillis() < end) settle(200)
        settle()
    }

    /** The fragment on top of the nav host. */
    private fun top(): Fragment = activity.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.last()

    private fun navController() =
        NavHostFragment.findNavController(activity.supportFragmentManager.primaryNavigationFragment!!)

    /** Taps [name] and lets a frame pass, so data bindings rebind. */
    private fun tap(name: String) {
        find<View>(name)!!.performClick()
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
        assertEquals("https://privacy.example/", shadowOf(web.binding.webView).lastLoadedUrl)

        // A download the page starts goes to Downloads, and the web view closes.
        shadowOf(web.binding.webView).downloadListener.onDownloadStart(
            "https://privacy.example/policy.pdf", "", "attachment; filename=policy.pdf", "application/pdf", 1000
        )
        settle()
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        val request = shadowOf(downloads.getRequest(downloads.requestCount - 1L))
        assertEquals("https://privacy.example/policy.pdf", request.uri.toString())
        assertTrue(request.destination.toString().endsWith("Download/policy.pdf"))
        assertTrue(top() is SettingsFragment)
    }

    @Test
    fun attachmentViewerStepsThroughAttachments() {
        signIn()
        // From the Documents section (the combined feed's rows are J13's).
        val bar = find<ViewGroup>("bottom_navigation")!!
        (0 until bar.childCount).map { bar.getChildAt(it) as Button }.first { it.text == "Documents" }.performClick()
        settle()
        val attachments = arrayOf(
            AttachmentModel("1", "reading.pdf", "https://files.example/reading.pdf", "application/pdf"),
            AttachmentModel("2", "map.png", "https://files.example/map.png", "image/png"),
            AttachmentModel("3", "notes.docx", "https://files.example/notes.docx", "application/msword")
        )
        // As the assignment and message screens open it: the attachments and the one tapped.
        navController().navigate(R.id.attachment_graph, Bundle().apply {
            putParcelableArray("attachments", attachments)
            putInt("position", 1)
        })
        settle()
        val viewer = top() as AttachmentViewerFragment
        val web = shadowOf(viewer.binding.webView)
        assertEquals("https://files.example/map.png", web.lastLoadedUrl)
        assertTrue(find<View>("next_button")!!.isShown && find<View>("previous_button")!!.isShown)

        tap("next_button")
        assertEquals("https://files.example/notes.docx", web.lastLoadedUrl)
        assertEquals(null, find<View>("next_button"))
        tap("previous_button")
        tap("previous_button")
        assertEquals("https://files.example/reading.pdf", web.lastLoadedUrl)
        assertEquals(null, find<View>("previous_button"))

        // The toolbar's back closes the viewer.
        viewer.binding.toolbar.let { bar ->
            (0 until bar.childCount).map { bar.getChildAt(it) }.first { it !is TextView }.performClick()
        }
        settle()
        assertTrue(top() is DocumentsFragment)
    }
}
