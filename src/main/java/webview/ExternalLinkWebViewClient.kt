/*
 * Routes WebView navigation. Tel links open the dialer. PDF links and links containing ".co/" go
 * to an outside viewer. Maps and Photos links open through a chooser and close the activity. Other
 * web links load in place. Any other scheme is parsed into a browsable intent.
 * shouldOverrideUrlLoading returns true when the app has handled the link itself, and false to let
 * the WebView load it. After a Drive page finishes loading, an injected script removes its
 * toolbar.
 */
package webview

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URISyntaxException

import androidx.fragment.app.FragmentActivity

import com.branelor.agwsria.R

class ExternalLinkWebViewClient(activity: FragmentActivity) : WebViewClient() {
    /**
     * Only startActivity, finish, resources and packageManager are used, so a plain Activity
     * reference is enough.
     */
    private val activity: Activity = activity

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Removes the toolbar from Google Drive pages
        if (url?.takeIf {
                it.startsWith("https://drive.google.com")
            } != null) {
            view?.loadUrl("javascript:(function() { document.querySelector('[role=\"toolbar\"]').remove();})()")
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Starts false, so any branch that leaves it unset lets the WebView load the URL itself.
        var override = false
        when {
            // Opens the dialer with the number prefilled; the WebView does not load the URL.
            url.startsWith("tel:") -> {
                activity.startActivity(Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse(url)
                })
                override = true
            }
            url.endsWith(".pdf", true) || url.contains(".co/") -> {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            }
            url.startsWith("https://") || url.startsWith("http://") -> {
                when {
                    url.startsWith("https://www.google.com/maps/") -> {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        activity.startActivity(
                            Intent.createChooser(
                                intent,
                                activity.resources.getString(R.string.intent_chooser_message)
                            )
                        )
                        // The screen closes once the chooser is launched, leaving the user in the
                        // app they picked.
                        activity.finish()
                        override = true
                    }
                    url.startsWith("https://photos.google.com/") -> {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        activity.startActivity(
                            Intent.createChooser(
                                intent,
                                activity.resources.getString(R.string.intent_chooser_message)
                            )
                        )
                        activity.finish()
                        override = true
                    }
                    else -> return override
                }
            }
            else -> {
                // Other schemes, such as intent: URIs, are parsed into an Intent; a malformed URI
                // is skipped.
                (try {
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    null
                })?.let { intent ->
                    intent.action = Intent.ACTION_VIEW
                    // Adding BROWSABLE and clearing the component and selector restrict the parsed
                    // intent to browsable view handlers, instead of an explicit target named
                    // inside the URI.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT,
                    // which are the ones startActivity can launch for an implicit intent.
                    if (activity.packageManager.resolveActivity(
                            intent,
                            PackageManager.MATCH_DEFAULT_ONLY
                        ) != null
                    ) {
                        activity.startActivity(
                            Intent.createChooser(
                                intent,
                                activity.getString(R.string.open_with)
                            )
                        )
                        activity.finish()
                        override = true
                    } else {
                        // With no handler installed, the fallback URL extra, read under a key from
                        // a string resource, is loaded in the WebView if it is a web URL.
                        intent.getStringExtra(activity.getString(R.string.fallback_url))?.let {
                            if (it.startsWith("https://") || it.startsWith("http://")) view.loadUrl(it)
                        }
                        // Returns true even when there is no fallback, so the WebView never tries
                        // to load the raw non-web URI.
                        override = true
                    }
                }
            }
        }

        return override
    }
}
