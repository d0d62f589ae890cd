/*
 * Acts as the browser for the web sign-in. OkHttp, with redirects off, fetches the page the
 * WebView was told to load and posts the sign-in form. It then copies the response cookies into
 * the WebView's cookie store and calls the app's WebViewClient callbacks by hand. A 401 is passed
 * on as an HTTP error and must show the sign-in error. A 200 is passed on as a finished page and
 * must leave the sign-in screen for home. The same WebView and client serve both attempts, so the
 * second one starts on the error screen.
 */
package shell

import android.view.View
import android.webkit.CookieManager
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.branelor.auth.login.ui.LoginFragment
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testsupport.AppLauncher

/**
 * J7: the web sign-in. Robolectric's WebView loads nothing, so the test is its browser: it opens
 * the page the app loads, posts the provider's form and hands the cookies and the finished page
 * (or the HTTP error) to the app's WebViewClient, as the WebView would.
 */
class WebSignInTest : AppLauncher() {

    /**
     * With redirects off, the status code and Set-Cookie headers the test reads are those of the
     * form post itself, not of a page it redirects to.
     */
    private val browser = OkHttpClient.Builder().followRedirects(false).build()

    /** Posts the Google form of the stand-in page; its cookies go to the WebView's cookie store. */
    private fun postForm(webView: WebView, email: String, password: String): Pair<String, Int> {
        val start = shadowOf(webView).lastLoadedUrl
        // Before posting, the page the app loaded must link to the form endpoint.
        assertTrue(browser.newCall(Request.Builder().url(start).build()).execute().use { it.body!!.string() }.contains("sso/google/sign_in"))
        val url = server.baseUrl() + "sso/google/sign_in"
        val code = browser.newCall(
            Request.Builder().url(url).post(FormBody.Builder().add("email", email).add("password", password).build()).build()
        ).execute().use { page ->
            page.headers("Set-Cookie").forEach { CookieManager.getInstance().setCookie(url, it) }
            page.code
        }
        // The WebView now shows the answered page.
        webView.loadUrl(url)
        return url to code
    }

    @Test
    fun wrongPasswordShowsTheServicesErrorThenSignInOpensTheSchoolSide() {
        launch()
        find<View>("btn_google")!!.performClick()
        settle()
        // Falls back to the activity's own view lookup when the search by name returns null.
        val webView = find<WebView>("wv_social_login") ?: activity.findViewById(com.branelor.agwsria.R.id.wv_social_login)
        val client = shadowOf(webView).webViewClient as LoginFragment.LoginState

        postForm(webView, "sam.parker@example.org", "wrong").let { (_, code) ->
            assertEquals(401, code)
            // The error response is built here with the same 401 the post just returned.
            client.onReceivedHttpError(webView, null, WebResourceResponse("text/html", "utf-8", 401, "Unauthorized", emptyMap(), null))
        }
        until { find<TextView>("tv_error")?.text?.isNotBlank() == true }
        assertEquals("Invalid email or password.", find<TextView>("tv_error")!!.text.toString())

        val (url, code) = postForm(webView, "sam.parker@example.org", "student-pass-1")
        assertEquals(200, code)
        client.onPageFinished(webView, url)
        until { find<EditText>("et_email") == null }
        assertNull(find<EditText>("et_email"))
        until { activity.navController.currentDestination?.id == com.branelor.agwsria.R.id.homeFragment }
        assertEquals(com.branelor.agwsria.R.id.homeFragment, activity.navController.currentDestination?.id)
    }
}
