/*
 * Hosts WebViewFragment with string arguments in a fresh activity and reads its binding back from
 * the fragment's view. A real URL is loaded as a page and also titles the toolbar. An HTML snippet
 * passed as url is loaded as Base64 data with a viewport meta tag added in front, and it shows the
 * given title.
 */
package com.branelor.core_ui.webview

import android.util.Base64
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.branelor.agwsria.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import databinding.WebViewBinding

/** J33: the in-app web view opens a page by its URL, or shows an HTML snippet. */
@RunWith(RobolectricTestRunner::class)
class WebViewFragmentTest {

    private fun show(vararg args: Pair<String, String>): WebViewBinding {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the fragment is added, since its view inflates in that theme.
        activity.setTheme(R.style.AppTheme)
        val fragment = WebViewFragment().apply { arguments = bundleOf(*args) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return DataBindingUtil.getBinding<WebViewBinding>(fragment.requireView())!!
    }

    @Test
    fun urlIsLoadedAsPageAndNamesTheToolbarWithoutTitle() {
        val binding = show("url" to "https://school.example/menu")
        assertEquals("https://school.example/menu", shadowOf(binding.webView).lastLoadedUrl)
        // With no title argument, the toolbar shows the URL itself.
        assertEquals("https://school.example/menu", binding.toolbar.title.toString())
    }

    @Test
    fun htmlIsShownAsStyledBase64DataUnderItsTitle() {
        val binding = show("url" to "<p>Lunch #1 is 100%</p>", "title" to "Lunch")
        val data = shadowOf(binding.webView).lastLoadData
        assertEquals("base64", data.encoding)
        // The snippet decodes back intact, including its # and %, with the viewport meta tag added
        // before it.
        val html = String(Base64.decode(data.data, Base64.DEFAULT))
        assertTrue(html.startsWith("<meta name=\"viewport\""))
        assertTrue(html.endsWith("<p>Lunch #1 is 100%</p>"))
        assertEquals("Lunch", binding.toolbar.title.toString())
    }
}
