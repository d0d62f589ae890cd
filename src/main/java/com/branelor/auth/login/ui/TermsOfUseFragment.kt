/*
 * Shows the terms of use in a web view and passes user actions to TermsOfUseViewModel. initViews
 * sets up the web view to fit wide pages, attaches observers for the terms, the uuid repository
 * and the decline state, then adds the scroll listener, the decline button listener and the back
 * handler. Pressing back declines the terms, the same as using the view model's decline action.
 */
package com.branelor.auth.login.ui

import android.annotation.SuppressLint
import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import app.callbacks.DispatchingObserver
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import app.login.TermsOfUseViewModel
import app.login.TermsScrollListener
import app.main.ObserverDispatcher
import app.submitassignment.TermsDeclineClickListener
import app.ui.UiUpdateHandler
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.TermsOfUseBinding

class TermsOfUseFragment : BaseViewModelFragment<TermsOfUseBinding>() {

    companion object {
        @JvmField
        val INITIAL_INDEX = 0
    }
    override val viewModel: TermsOfUseViewModel by viewModels(factoryProducer = { viewModelFactory })

    /**
     * Enabled from creation, so while the view exists a back press declines the terms and does not
     * simply leave the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.declineTermsOfUse()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        binding.root.announceForAccessibility(getString(R.string.title_terms_of_use_fragment))
        binding.wvTermsOfUse.apply {
            // With a wide viewport and overview mode, the smallest initial scale makes the page
            // open zoomed out to fit the screen width.
            setInitialScale(1)
            settings.run {
                javaScriptEnabled = true
                builtInZoomControls = true
                displayZoomControls = false
                useWideViewPort = true
                loadWithOverviewMode = true
                // Text autosizing enlarges small text so it stays readable while the page is
                // zoomed out.
                layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                userAgentString = "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36"
            }
        }
        // Each observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed and attached again if the view is recreated.
        with(viewModel) {
            terms.observe(viewLifecycleOwner, UiUpdateHandler(5, this@TermsOfUseFragment))
            uuidRepository.observe(viewLifecycleOwner, ObserverDispatcher(3, this@TermsOfUseFragment))
            declineState.observe(viewLifecycleOwner, DispatchingObserver(8, this@TermsOfUseFragment))
        }
        binding.wvTermsOfUse.setOnScrollChangeListener(
            TermsScrollListener(
                this
            )
        )
        binding.btnDecline.setOnClickListener(
            TermsDeclineClickListener(
                1,
                this
            )
        )
        // Registered under the view lifecycle, so the back handler is removed together with the
        // view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    override fun getLayoutId(): Int = R.layout.terms_of_use_fragment
}
