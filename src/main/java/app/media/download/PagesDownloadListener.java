/*
 * Handles a WebView download request in the pages screen by showing supported documents through
 * the Google Docs viewer inside the same WebView, instead of downloading them.
 */
package app.media.download;

import android.webkit.DownloadListener;

import com.branelor.media.pages.ui.PagesFragment;

import databinding.PagesFragmentBinding;

import app.helpers.BaseBindingFragment;

public final class PagesDownloadListener implements DownloadListener {

    public final PagesFragment fragment;

    /**
     * Stored value supplied at construction; the viewer loads the url passed to onDownloadStart.
     */
    public final String content;

    public PagesDownloadListener(PagesFragment fragment, String content) {
        this.fragment = fragment;
        this.content = content;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // The fragment's binding is cast to PagesFragmentBinding, so a fragment bound to another
        // layout would throw ClassCastException once a supported type arrives.
        BaseBindingFragment bindingFragment = fragment;
        // A null MIME type skips everything. A matching case breaks out of the switch and loads
        // the gview viewer address with the raw download url appended.
        if (mimeType != null) {
            // Only PDF and office documents are opened in the Google Docs viewer; other types are ignored.
            switch (mimeType) {
                case "application/pdf":
                    break;
                case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                    break;
                case "application/vnd.ms-powerpoint":
                    break;
                case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                    break;
                case "text/csv":
                    break;
                case "application/vnd.ms-excel":
                    break;
                case "application/msword":
                    break;
                case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                    break;
                // Matching uses exact string equality, so unlisted types, or listed ones with
                // parameters such as text/csv; charset=utf-8, return here and leave the WebView
                // unchanged.
                default:
                    return;
            }
            ((PagesFragmentBinding) bindingFragment.getBinding()).webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
        }
    }
}
