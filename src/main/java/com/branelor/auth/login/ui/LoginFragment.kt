/*
 * Runs a login screen that pairs an email form with an embedded web view for provider sign-in.
 * initViews fills the remembered email, attaches the view model's observers, turns on cookies and
 * configures the web view, then installs LoginState as its client and registers the back handler.
 * LoginState reads cookies from finished pages: a token cookie is saved as the bearer token and
 * ends loading, and main-frame HTTP errors end loading with an error message. The view model is
 * the shared state: both the client and the back callback set its loading flag to false.
 */
package com.branelor.auth.login.ui

import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import app.di3.UiDispatchObserver
import app.feed.callbacks.TypedObserver
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import app.login.LoginCheckedChangeListener
import app.login.LoginPostTask
import app.login.LoginViewModel
import app.main.EventObserver
import app.schools.menu.FragmentObserver
import app.submitassignment.SubmitStatusObserver
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.LoginBinding
import cookies.getCookieValue
import filters.UiObserver

class LoginFragment : BaseViewModelFragment<LoginBinding>() {

    companion object {
        @JvmField
        val INITIAL_INDEX = 0
    }
    /**
     * Scoped to this fragment and built by the base class's factory, so it lasts across
     * configuration changes while the fragment stays.
     */
    override val viewModel: LoginViewModel by viewModels(factoryProducer = { viewModelFactory })

    /** The web sign-in client, created on first use; the web sign-in observer reads it too. */
    @JvmField
    val webViewClientLazy = lazy { LoginState(viewModel) }
    private val socialLoginClient by webViewClientLazy

    @JvmField
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (binding.wvSocialLogin.canGoBack()) {
                binding.wvSocialLogin.goBack()
            } else {
                viewModel.mutableIsLoading.value = false
                binding.wvSocialLogin.clearView()
            }
        }
    }

    override fun initViews() {
        binding.root.announceForAccessibility(getString(R.string.title_login_fragment))
        // Posted to the view's message queue, so the task runs after initViews has returned.
        binding.root.post(LoginPostTask(0, this))
        // With no stored value the lookup returns null, which leaves the field empty.
        binding.etEmail.setText(viewModel.authRepository.preferences.getString("remembered_email", null))

        binding.cbRememberMe.setOnCheckedChangeListener(
            LoginCheckedChangeListener(
                this
            )
        )

        // Both values come from resources and are stored before any observer or page callback can
        // run.
        viewModel.socialAuthHost = getString(R.string.social_auth_host)
        viewModel.socialAuthScheme = getString(R.string.social_auth_scheme)

        with(viewModel) {
            loading.observe(viewLifecycleOwner, TypedObserver(4, this@LoginFragment))
            loading.observe(viewLifecycleOwner, UiObserver(4, this@LoginFragment))
            errorMessage.observe(viewLifecycleOwner, UiObserver(4, this@LoginFragment))
            statusCode.observe(viewLifecycleOwner, SubmitStatusObserver(2, this@LoginFragment))
            success.observe(viewLifecycleOwner, FragmentObserver(3, this@LoginFragment))
            // Clears web data before the client is attached, so a new view does not start with an
            // earlier session's web state.
            clearWebViewData(binding.wvSocialLogin)
        }

        // Cookies, third-party ones included, must be accepted, because LoginState reads the token
        // and error cookies after pages load.
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.wvSocialLogin, true)

        binding.wvSocialLogin.settings.apply {
            // Each sign-in page is fetched from the network instead of the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            builtInZoomControls = true
            displayZoomControls = false
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            loadWithOverviewMode = true
            useWideViewPort = true
            userAgentString = "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.105 Mobile Safari/537.36"
        }
        binding.wvSocialLogin.webViewClient = socialLoginClient

        viewModel.message.observe(viewLifecycleOwner, UiDispatchObserver(5, this))
        viewModel.isLoading.observe(viewLifecycleOwner, EventObserver(3, this))

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    override fun getLayoutId(): Int = R.layout.login_fragment

    /**
     * Web view client that turns cookies on finished or failed pages into view-model updates, and
     * redirects or blocks certain sign-in URLs.
     */
    class LoginState(private val viewModel: LoginViewModel) : WebViewClient() {

        // History is cleared once, on the first finished provider page after (re)starting the login
        private var shouldClearHistory = true
        /**
         * Must be set before the sign-in page is intercepted; otherwise reading it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var socialLoginUrl: String

        override fun onPageFinished(view: WebView?, url: String?) {
            // A value of only spaces is skipped, since isBlank covers empty values too. A usable
            // token is saved, app info is initialised, and loading ends.
            getCookieValue(url, "auth._token.branelor")?.takeIf { it.isNotEmpty() && !it.isBlank() }
                ?.also { token ->
                    with(viewModel) {
                        authRepository.saveBearerToken(token)
                        initAppInfo("")
                        mutableIsLoading.value = false
                    }
                }
            // Matches on substrings anywhere in the URL. Only the first match after a reset calls
            // super and clears history, so back cannot return to pages shown before the provider
            // page.
            if (url?.contains("google") == true || url?.contains("microsoft") == true) {
                if (shouldClearHistory) {
                    super.onPageFinished(view, url)
                    view?.clearHistory()
                    shouldClearHistory = false
                }
            }
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            // Errors on subresources are ignored. A null request still goes on, because null
            // compared with false is not true.
            if (request?.isForMainFrame == false) return
            // A non-blank "mobile_error" cookie on the current page is shown as the error text and
            // also wipes web view data. Any other main-frame HTTP error, or a null view, gets the
            // generic login error instead.
            val mobileError = view?.url?.let { getCookieValue(it, "mobile_error") }
                ?.takeIf { it.isNotEmpty() && !it.isBlank() }
            if (view != null && mobileError != null) {
                viewModel.showError(mobileError)
                viewModel.clearWebViewData(view)
                viewModel.mutableIsLoading.value = false
            } else {
                with(viewModel) {
                    showError(getString(R.string.login_error))
                    mutableIsLoading.value = false
                }
            }
        }

        // The plain sign-in page is replaced by the social login page; the OIDC callback is not loaded
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean = request?.url?.toString()?.let { url ->
            when {
                // Returning true stops the requested page from loading. The flag is reset so the
                // next provider page clears history again.
                url == "https://id.portal.example/users/sign_in" -> {
                    shouldClearHistory = true
                    view?.loadUrl(socialLoginUrl)
                    true
                }
                // Consumed without loading, so the web view stays on its current page.
                url.startsWith("https://develop.portal.example/auth/sso_oidc/callback") -> {
                    true
                }
                else -> super.shouldOverrideUrlLoading(view, request)
            }
        } ?: false
    }
}
