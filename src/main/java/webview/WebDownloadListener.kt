/*
 * Hands WebView downloads to the system DownloadManager. Each request saves into the public
 * Downloads folder under a name guessed from the URL, the content disposition and the MIME type,
 * and shows a notification on completion. After the request is enqueued, the hosting fragment is
 * popped off the navigation back stack.
 */
package webview

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.DownloadListener
import android.webkit.URLUtil

import androidx.navigation.fragment.NavHostFragment

import com.branelor.core_ui.webview.WebViewFragment

class WebDownloadListener(
    private val webViewFragment: WebViewFragment
) : DownloadListener {

    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentLength: Long
    ) {
        with(webViewFragment) {
            val request = DownloadManager.Request(Uri.parse(url)).also { dr ->
                dr.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
                dr.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            }
            val downloadManager =
                requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            downloadManager.enqueue(request)
            // The screen is popped right after enqueue; the download continues in the system
            // service after this fragment is gone.
            NavHostFragment.findNavController(this).popBackStack()
        }
    }
}
