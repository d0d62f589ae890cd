/*
 * Shows one attachment from a list passed in the fragment arguments, in a WebView under a toolbar.
 * onBindingReady copies the "attachments" array and "position" into the view model's live data. It
 * then gives the data binding a WebViewClient, which hides the progress bar, and the view model.
 * onDestroyView tears the WebView down.
 */
package com.branelor.attachments

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import attachmentbindings.AttachmentViewerBinding
import attachmentmodels.AttachmentModel
import app.attachments.AttachmentViewerViewModel
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import clicklisteners.NavigationClickListener
import com.branelor.agwsria.R

class AttachmentViewerFragment : BaseViewModelFragment<AttachmentViewerBinding>() {

    override val viewModel by viewModels<AttachmentViewerViewModel> { viewModelFactory }

    override fun getLayoutId(): Int = R.layout.attachment_viewer_fragment

    /**
     * Clearing and destroying the WebView here means it keeps no page or history past this view's
     * lifetime.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        with(binding.webView) {
            clearHistory()
            destroy()
        }
    }

    override fun initViews() {
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(3, this))
    }

    override fun onBindingReady() {
        with(viewModel) {
            // A missing array is read as empty, but position then indexes this list, so the
            // arguments must hold an attachment at that index.
            val passedAttachments = (requireArguments()
                .getParcelableArray("attachments") as Array<AttachmentModel>?
                ?: emptyArray())
                .toList()
            val position =
                requireArguments().getInt("position")
            (selectedAttachment as MutableLiveData<AttachmentModel>).value = passedAttachments[position]
            attachments.value = passedAttachments
            // The neighbour flags are set only when there are several items; for 3 items at
            // position 2, hasNext is false and hasPrevious is true.
            if (passedAttachments.size > 1) {
                hasNext.value = position < passedAttachments.lastIndex
                hasPrevious.value = position > 0
            }
        }

        with(binding) {
            // Both callbacks hide the same progress bar, so it goes away whether the page loads or
            // fails.
            webViewClient = object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    this@AttachmentViewerFragment.binding.progressBar.visibility = View.GONE
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    this@AttachmentViewerFragment.binding.progressBar.visibility = View.GONE
                }
            }
            // Inside with(binding) the plain name would mean the binding's own variable, so the
            // fragment's view model is named explicitly.
            viewModel = this@AttachmentViewerFragment.viewModel
        }
    }
}
