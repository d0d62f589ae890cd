/*
 * Checks the pages section: one tab per page, the selected page's HTML loaded into the web view,
 * link taps handed to the web view client, and a file chooser answered through an activity result.
 * The config registers the nested shadow, which replaces FileChooserParams.parseResult so a picked
 * file's uri can come back under Robolectric. Link and chooser calls go straight to the web view's
 * registered clients. What they start is read from the activity shadow's queue of started intents.
 */
package schoolinfo

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import testsupport.AppLauncher

/**
 * J23, pages through the app: a tab per page, the chosen page's HTML in the web view, a PDF link
 * opened outside the app, and a file picked for the page's web form.
 */
@Config(shadows = [PagesJobTest.ShadowFileChooserParams::class])
class PagesJobTest : AppLauncher() {

    /**
     * Robolectric has no WebView provider, which FileChooserParams.parseResult asks; this answers
     * as the provider does for a single pick: the result's data, none when cancelled.
     */
    @Implements(WebChromeClient.FileChooserParams::class)
    class ShadowFileChooserParams {
        companion object {
            @JvmStatic
            @Implementation
            fun parseResult(resultCode: Int, data: Intent?): Array<Uri>? =
                if (resultCode == Activity.RESULT_OK) data?.data?.let { arrayOf(it) } else null
        }
    }

    @Test
    fun readPagesFollowALinkAndUploadAFile() {
        signIn()
        openSection("Pages")
        val tabs = await<TabLayout>("tab_layout")
        assertEquals(listOf("About us", "Bell schedule"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val web = find<WebView>("web_view")!!
        // lastLoadDataWithBaseURL records the last loadDataWithBaseURL call; the first tab's page
        // is already loaded when the screen opens.
        assertEquals("<p>Northside High School serves grades 9-12.</p>", shadowOf(web).lastLoadDataWithBaseURL.data)
        tabs.getTabAt(1)!!.select()
        settle()
        // Selecting tab 1 loads the second page into the same web view.
        assertEquals("<p>First bell 7:45 am.</p>", shadowOf(web).lastLoadDataWithBaseURL.data)

        // A tap on a link in the page: the web view asks the page's client.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://example.org/bell-times.pdf")
        // nextStartedActivity takes the oldest started intent off the queue, so each check
        // consumes one.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://example.org/bell-times.pdf", opened.action to opened.dataString)
        // A phone link opens the dialer instead of loading; a malformed intent link is passed over.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "tel:5551234567"))
        // The tel link is claimed by the client (true) and starts a dial intent.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "intent:#Intent;S.x=1")
        // The malformed intent link starts nothing, so the queue is empty and null comes back.
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        // The page's web form asks for a file: a picker opens and the picked file goes back to it.
        var picked: Array<Uri>? = null
        // Chooser parameters for a single open of any type. createIntent returns the GET_CONTENT
        // intent the picker is expected to start.
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
        }
        // The ValueCallback stores what the page's form would receive.
        shadowOf(web).webChromeClient.onShowFileChooser(web, ValueCallback { picked = it }, params)
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.action)
        // Delivers the picker's result as if a file was chosen; with RESULT_OK the shadowed
        // parseResult yields a one-element array.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://files/permission.pdf")))
        settle()
        assertEquals(listOf("content://files/permission.pdf"), picked?.map { it.toString() })
    }
}
