/*
 * Shows pages from PagesViewModel as tabs over a WebView that renders HTML sent by the view model.
 * Selecting a tab posts the matching tab item back to the view model. Its pages decide whether
 * tabs are visible, and a change of selected page scrolls to the top. WebView file uploads share
 * one pending callback, which onShowFileChooser stores and onActivityResult answers. check()
 * spends back presses on WebView history first.
 */
package com.branelor.media.pages.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.branelor.agwsria.R
import com.google.android.material.tabs.TabLayout
import app.helpers.BaseViewModelFragment
import app.helpers.Checkable
import app.helpers.LinkOpeningWebViewClient
import app.media.download.PagesViewModel
import pagesbinding.PagesBinding

class PagesFragment : BaseViewModelFragment<PagesBinding>(), Checkable {

    override val viewModel: PagesViewModel by viewModels {
        viewModelFactory
    }

    // Pending file chooser callback, answered once the picker returns.
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Only this fragment's picker request is handled. parseResult gives the picked URIs, or null
     * when the pick failed or was cancelled, and the callback is then cleared so it is answered
     * only once.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            fileChooserCallback?.let {
                val results = WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                it.onReceiveValue(results)
                fileChooserCallback = null
            }
        }
    }

    /**
     * Pausing the WebView and its timers stops page scripts while the fragment is hidden.
     * pauseTimers affects every WebView in the process, so onResume has to resume them.
     */
    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        binding.webView.pauseTimers()
    }

    override fun onStop() {
        super.onStop()
        binding.webView.onPause()
        binding.webView.pauseTimers()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
        binding.webView.resumeTimers()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        with(binding) {
            webView.settings.javaScriptEnabled = true
            webView.settings.builtInZoomControls = true
            webView.settings.displayZoomControls = false
            webView.settings.domStorageEnabled = true
            webView.webViewClient = LinkOpeningWebViewClient(requireActivity())
            webView.webChromeClient = object : WebChromeClient() {
                override fun onShowFileChooser(
                    view: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // A chooser still waiting is answered with null before the new callback
                    // replaces it, so no earlier request is left unanswered.
                    fileChooserCallback?.onReceiveValue(null)
                    fileChooserCallback = filePathCallback
                    if (fileChooserParams != null) {
                        startActivityForResult(
                            fileChooserParams.createIntent(),
                            FILE_CHOOSER_RESULT_CODE
                        )
                        // Returning true tells WebView that this callback will be answered later
                        // through onActivityResult.
                        return true
                    } else {
                        fileChooserCallback = null
                        Toast.makeText(
                            this@PagesFragment.context?.applicationContext,
                            resources.getString(R.string.file_chooser_error),
                            Toast.LENGTH_LONG
                        ).show()
                        return false
                    }
                }
            }

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {}
                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabSelected(tab: TabLayout.Tab) {
                    val pagesViewModel = this@PagesFragment.viewModel
                    val position = tab.position
                    val items = pagesViewModel.tabItems.value
                    // Positions beyond the current list are ignored, so tab 3 with only 3 items
                    // does nothing. selectedItem is exposed as LiveData and is cast in order to
                    // post the choice.
                    if (items != null && position < items.size) {
                        (pagesViewModel.selectedItem as MutableLiveData).postValue(items[position])
                    }
                }
            })
        }

        with(viewModel) {
            // Each section chosen (id above zero) loads its pages.
            validPageStatus.observe(viewLifecycleOwner) { loadPages() }
            pages.observe(viewLifecycleOwner) {
                binding.tabLayout.isVisible = it.isNotEmpty()
            }
            selectedPage.observe(viewLifecycleOwner) {
                // A newly selected page starts at the top instead of keeping the previous page's
                // scroll offset.
                binding.webView.scrollTo(0, 0)
            }
            htmlContent.observe(viewLifecycleOwner) {
                // With a null base URL, the HTML is loaded with no page address to resolve
                // relative links against.
                binding.webView.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null)
            }
        }
    }

    /**
     * Returns false when the back press was used to step back in WebView history, and true only
     * when there is no history left.
     */
    override fun check(): Boolean {
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            false
        } else {
            true
        }
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    override fun getLayoutId(): Int = R.layout.pages_fragment

    companion object {
        /**
         * Request code that links the picker's result in onActivityResult to fileChooserCallback.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 100
        const val defaultIndex = 0
    }
}
