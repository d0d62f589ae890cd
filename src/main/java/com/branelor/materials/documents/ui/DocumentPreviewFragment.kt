/*
 * Shows a document inside a WebView and lets the user leave the screen or open the document in the
 * browser. The bound webViewClient hides the progress bar when a page finishes or reports an
 * error. The overflow item is shown only when the extension is neither HTML-like nor "link".
 * Tapping a menu item hands the file url to openLink.
 */
package com.branelor.materials.documents.ui

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import bindings.DocumentPreviewFragmentBinding
import com.branelor.agwsria.R
import app.documents.ui2.DocumentPreviewFragmentArgs
import app.documents.ui2.DocumentsViewModel
import java.util.Locale

class DocumentPreviewFragment : BaseViewModelFragment<DocumentPreviewFragmentBinding>() {

    override val viewModel by viewModels<DocumentsViewModel> {
        viewModelFactory
    }

    val navArgs by navArgs<DocumentPreviewFragmentArgs>()

    /**
     * Clears the history and destroys the WebView each time the view is torn down, which releases
     * the page it held.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.webView.apply {
            clearHistory()
            destroy()
        }
    }

    override fun initViews() {
        // The back arrow pops this screen off the navigation back stack, and any toolbar menu item
        // opens the browser and reports the click as handled.
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        binding.toolbar.setOnMenuItemClickListener {
            openItemInBrowser()
            true
        }
    }

    override fun onBindingReady() {
        binding.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.progressBar.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                binding.progressBar.visibility = View.GONE
            }
        }
        binding.file = navArgs.file

        // Visibility is checked against the lowercased extension: "PDF" becomes "pdf" and shows
        // the item, while "HTML", "htm" or "link" hide it.
        binding.toolbar.menu.findItem(R.id.menu_more)
            .isVisible = !navArgs.file.fileExtension
            .lowercase(Locale.getDefault())
            .startsWith("htm") && navArgs.file.fileExtension.lowercase(Locale.getDefault()) != "link"
    }

    override fun getLayoutId(): Int {
        return R.layout.document_preview_fragment
    }

    /** Opens the previewed file in the browser. */
    private fun openItemInBrowser() {
        requireContext().openLink(navArgs.file.url)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
