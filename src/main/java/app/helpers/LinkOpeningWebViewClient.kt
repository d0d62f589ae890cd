/*
 * Decides which links clicked in a WebView leave the app. shouldOverrideUrlLoading tests the URL
 * against its branches in order and returns true when it handled the link itself or false to let
 * the WebView load it. Map and photo links, and intent-style links that resolve, open through a
 * chooser and then finish the activity.
 */
package app.helpers

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.URISyntaxException
import androidx.fragment.app.FragmentActivity
import com.branelor.agwsria.R

class LinkOpeningWebViewClient(activity: FragmentActivity) : WebViewClient() {
    private val activity: Activity = activity

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return when {
            url.startsWith("tel:") -> {
                activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                true
            }

            // Checked before the generic web branch, so an https URL ending in .PDF opens
            // externally; ignoreCase covers the upper-case extension.
            url.endsWith(".pdf", ignoreCase = true) || url.contains(".co/")-> {
                activity.startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                })
                true
            }
            url.startsWith("https://www.google.com/maps/") -> {

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(Intent.createChooser(intent, activity.resources.getString(R.string.intent_chooser_message)))
                activity.finish()
                true

            }

            url.startsWith("https://photos.google.com/") -> {

                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity.startActivity(Intent.createChooser(intent, activity.resources.getString(R.string.intent_chooser_message)))
                activity.finish()
                true

            }


            // All remaining web URLs load inside the WebView.
            url.startsWith("https://") || url.startsWith("http://") -> {
                false
            }


            else -> {
                try {
                    // Any other scheme is parsed as an intent URI; a parse failure gives null, so
                    // the method returns false and the WebView gets the URL.
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                } catch (e: URISyntaxException) {
                    null
                }?.apply {
                    action = Intent.ACTION_VIEW
                    // Clearing component and selector leaves only implicit resolution, so the link
                    // cannot target a specific app component.
                    component = null
                    selector = null
                    
                    if (activity.packageManager.resolveActivity(this, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        activity.startActivity(Intent.createChooser(this, activity.getString(R.string.open_with)))
                        activity.finish()
                    } else {

                        // The extra's key comes from a string resource; the fallback is loaded
                        // only if it is http or https, and the method still returns true.
                        val fallbackUrl = getStringExtra(activity.getString(R.string.fallback_url))
                        if (fallbackUrl?.startsWith("https://") == true || fallbackUrl?.startsWith("http://") == true) {
                            view.loadUrl(fallbackUrl ?: "")
                        }

                    }
                } != null
            }
        }
    }
}
