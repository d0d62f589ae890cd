/*
 * Hosts a WebView that shows either a remote page or an HTML snippet passed in the arguments.
 * initViews first configures the WebView, then checks whether the "url" argument starts with
 * "http". A URL is loaded directly; anything else is wrapped with a viewport tag and CSS and
 * loaded as base64 data. The toolbar shows the "title" argument or the url and navigates back
 * through the activity's dispatcher, and downloads are handed to WebDownloadListener.
 */
package com.branelor.core_ui.webview

import android.annotation.SuppressLint
import android.util.Base64
import android.webkit.WebSettings
import app.helpers.AppHelpers
import app.helpers.BaseBindingFragment
import com.branelor.agwsria.R
import webview.ExternalLinkWebViewClient
import webview.WebDownloadListener
import databinding.WebViewBinding

class WebViewFragment : BaseBindingFragment<WebViewBinding>() {
    override fun getLayoutId(): Int = R.layout.webview_fragment

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        val url = arguments?.getString("url") ?: ""
        with(binding.webView) {
            settings.javaScriptEnabled = true
            // Pinch zoom is on while the on-screen zoom buttons stay hidden.
            settings.builtInZoomControls = true
            settings.displayZoomControls = false
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Together with useWideViewPort, pages start zoomed out to fit the screen width.
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.domStorageEnabled = true
            webViewClient = ExternalLinkWebViewClient(
                requireActivity()
            )
            if (url.startsWith("http")) {
                loadUrl(url)
            } else {
                val primaryColor =
                    AppHelpers.resolveThemeColor(requireContext(), R.attr.colorPrimary)
                // The link color is the theme primary in hex with its first three characters
                // removed, so an opaque 0xFF3F51B5 becomes 3f51b5. The CSS keeps images and
                // iframes within the screen width.
                val text = "<meta name=\"viewport\" content=\"initial-scale=1.0\" />" +
                        "<style> a { color: ${
                            "#${Integer.toHexString(primaryColor)}".substring(3)
                        } !important; overflow-wrap: break-word;}" +
                        " iframe { display: inline; height: auto; width: 100%; } " +
                        "body { display: block; margin: 0px;} " +
                        "img { max-width:100%; height:auto !important; width:auto !important;} " +
                        "</style>" + url
                // Kotlin's toByteArray encodes UTF-8, which matches the charset given to loadData.
                val encodedHtml: String =
                    Base64.encodeToString(text.toByteArray(), Base64.NO_PADDING)
                loadData(encodedHtml, "text/html; charset=utf-8", "base64")
            }
        }
        // Without a title argument the toolbar shows the url argument, which may be the raw HTML
        // string.
        binding.toolbar.title = arguments?.getString("title") ?: url
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.webView.setDownloadListener(WebDownloadListener(this))
    }

    companion object {
        @kotlin.jvm.JvmField
        val defaultState = 0
    }
}
