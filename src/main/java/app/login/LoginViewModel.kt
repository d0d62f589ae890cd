package app.login

import android.app.Application
import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.auth.network.AuthRepository
import app.auth.network.LoginResource
import app.auth.network.RefreshTokenResource
import app.helpers.NavigationViewModel
import app.classes.remote.ClassesRepository
import app.classes.remote.ClassesResource
import com.branelor.agwsria.R
import com.google.firebase.messaging.FirebaseMessaging
import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.LDValue
import app.core.EncryptedPrefs
import app.core.FeatureFlagClient
import app.core.State
import dispatchers.DispatchersProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.ErrorLogger
import app.wards.SettingsUrlsUpdater
import app.wards.WardViewModel
import app.wards.WardsLoader
import app.wards.WhoAmILoader
import app.user.model.RoomsUser
import app.user.model.Ward

class LoginViewModel(
    val application: Application,
    val appScope: CoroutineScope,
    val authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    val roomsInfoRepository: WardViewModel,
    sharedPreferencesManager: EncryptedPrefs,
    val flagManager: FeatureFlagClient,
    val fallbackClientId: Int,
    val dispatchersProvider: DispatchersProvider
) : NavigationViewModel() {

    val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    val _statusCode = MutableLiveData<Int>()
    val statusCode: LiveData<Int> = _statusCode

    val _success = MutableLiveData<Boolean>()
    val success: LiveData<Boolean> = _success

    val _message = MutableLiveData<String>()
    val message: LiveData<String> = _message

    val mutableIsLoading = MutableStateFlow(false)

    val isLoading = mutableIsLoading.asLiveData()

    val _rememberMe = MutableStateFlow(
        authRepository.sharedPreferencesManager.prefs.getBoolean("remember_me", false)
    )
    val rememberMe = _rememberMe.distinctUntilChanged { old, new ->
        old == new
    }.asLiveData()

    init {
        if (_rememberMe.value &&
            authRepository.sharedPreferencesManager.getString("refresh_token", null).isNotBlank()
        ) {
            showLoading()
            // The login state is set to loading before the refresh starts so observers do not
            // treat the stored session as logged out while the token is being renewed.
            authRepository.loginState.value = State.Loading(false)
            // Only a terminal state matters here; intermediate loading emissions are dropped so
            // the success and error branches each run at most once per emission.
            RefreshTokenResource(authRepository).flow
                .filter { it !is State.Loading }
                .onEach {
                    if (it is State.Success) {
                        initAppInfo(
                            customEmail = authRepository.sharedPreferencesManager.getString(
                                "remembered_email",
                                null
                            )
                        )
                    }
                    if (it is State.Error) {
                        authRepository.setLoading(false)
                        // error() throws inside onEach, so the exception ends this collection and
                        // is handled by the catch operator below, which resets the repository and
                        // shows the message.
                        error(getString(R.string.general_error))
                    }
                }
                .catch {
                    authRepository.setLoading(false)
                    showError(it.message ?: "")
                }
                .launchIn(viewModelScope)
        }
    }

    /** Set by the screen from its resources: where the web sign-in pages are. */
    var socialAuthHost: String = ""
    var socialAuthScheme: String = ""

    /**
     * Signs in with e-mail and password; an empty field is refused with its own message before
     * anything is sent.
     */
    fun login(email: String, password: String) {
        when {
            email.isBlank() -> _errorMessage.value = getString(R.string.login_empty_email)
            password.isBlank() -> _errorMessage.value = getString(R.string.login_empty_password)
            else -> {
                _errorMessage.value = ""
                showLoading()
                LoginResultFlow(LoginResource(authRepository, email.trim(), password).flow)
                    .onEach { loginUserCoroutine(email.trim(), it) }
                    .catch { loginErrorCoroutine(it) }
                    .launchIn(viewModelScope)
            }
        }
    }

    fun onRememberMeChanged(checked: Boolean) {
        _rememberMe.value = checked
    }

    /** Slides the reset-password form in, or back out to the sign-in form. */
    fun showResetPassword() {
        _success.value = true
    }

    fun showLogin() {
        _success.value = false
    }

    fun resetPassword(email: String) {
        if (email.isBlank()) {
            _errorMessage.value = getString(R.string.login_empty_email)
            return
        }
        flow {
            emit(State.Loading(false))
            emit(if (authRepository.resetPassword(email.trim())) State.Success(true) else State.Error(false))
        }
            .onEach { resetPasswordCoroutine(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Opens the web sign-in of a provider ("google", "microsoft"): the screen loads the page the
     * message names, and the sign-in ends when the token cookie appears.
     */
    fun socialLogin(provider: String) {
        mutableIsLoading.value = true
        _message.value = "$socialAuthScheme://$socialAuthHost/sso/$provider/sign_in"
    }

    fun clearWebViewData(view: WebView) {
        // Web storage, cookies and cache are wiped only while nobody is logged in, so an active
        // session's web data stays in place.
        if (authRepository.isLoggedIn.value.data != true) {
            WebStorage.getInstance().deleteAllData()
            CookieManager.getInstance().apply {
                removeAllCookies(null)
                // flush() persists the cookie removal before cookies are accepted again for the
                // new login.
                flush()
                setAcceptCookie(true)
                setAcceptThirdPartyCookies(view, true)
            }
            view.apply {
                clearHistory()
                clearCache(true)
                clearFormData()
                clearSslPreferences()
            }
        }
    }

    fun getString(stringResId: Int): String = application.getString(stringResId)

    fun initAppInfo(customEmail: String) {
        showLoading()
        appScope.launch(dispatchersProvider.io) {
            try {
                // Early check for staff role
                if (authRepository.authUser.value.roomsRole == "staff") {
                    error(getString(R.string.staff_error_message))
                }

                // Load guardian / classes info
                if (!authRepository.authUser.value.isGuardian()) {
                    ClassesResource(repository = classesRepository, classId = null).flow
                        .onEach {
                            if (it is State.Error)
                                error(getString(R.string.you_dont_have_access_to_any_class))
                        }
                        .filter { it is State.Success }
                        .first()
                } else {
                    WardsLoader(viewModel = roomsInfoRepository).flow
                        .onEach {
                            if (it is State.Error)
                                error(getString(R.string.you_dont_have_access_to_any_class))
                        }
                        .filter { it is State.Success }
                        .map { it.data as List<Ward> }
                        .first()
                        .forEach { ward ->
                            ClassesResource(repository = classesRepository, classId = ward.userId).flow
                                .onEach {
                                    if (it is State.Error)
                                        error(getString(R.string.you_dont_have_access_to_any_class))
                                }
                                .filter { it is State.Success }
                                .first()
                        }
                }

                WhoAmILoader(viewModel = roomsInfoRepository)
                    .flow
                    .onEach {
                        if (it is State.Error) {
                            authRepository.setLoading(false)
                            error(getString(R.string.rooms_user_info_not_available))
                        }
                    }
                    .filter { it is State.Success }
                    .flatMapLatest {
                        ErrorLogger.d("Resource: $it")
                        val customUser = it.data as RoomsUser

                        val id = customUser.userId.also { id ->
                            authRepository.urnUserId.value = id
                            // substringAfter returns the whole id when the prefix is missing, so
                            // userId still holds a value for ids in another format.
                            authRepository.userId.value = id.substringAfter("urn:branelor:global:sso:user:")
                        }
                        val client = customUser.clientId
                        val entity = customUser.entityType
                        flagManager.client?.run {
                            identify(
                                LDUser.Builder(id)
                                    .custom("client_id", LDValue.of(client))
                                    .custom("entity_type", LDValue.of(entity))
                                    .build()
                            )
                        }
                        return@flatMapLatest SettingsUrlsUpdater(
                            viewModel = roomsInfoRepository,
                            clientId = customUser.clientId.takeIf { clientId -> !clientId.isNullOrBlank() }
                                ?: fallbackClientId.toString()
                        ).flow
                    }
                    .onEach {
                        if (it is State.Error) {
                            authRepository.setLoading(false)
                            error(getString(R.string.rooms_chat_info_not_available))
                        }
                    }
                    .filter { it is State.Success }
                    .firstOrNull()?.also {
                        authRepository.apply {
                            // With no stored push token, a new one is requested and passed to the
                            // callback; otherwise the stored token is registered right away.
                            if (getPushToken().isEmpty()) {
                                // CallbackDispatcher's type-0 branch; that class stays out of the
                                // build for its Firebase and Crashlytics internals.
                                FirebaseMessaging.getInstance().token.addOnSuccessListener { token ->
                                    saveDeviceToken(userId.value, token)
                                }
                            } else {
                                registerPushToken(
                                    roomsTokenURL = roomsTokenUrl.value,
                                    pushToken = getPushToken()
                                )
                            }
                        }
                    }

                // The email is remembered only when it is non-blank and the checkbox is on; in
                // every other case both stored values are cleared so a later launch does not
                // refresh automatically.
                if (customEmail.isNotBlank() && rememberMe.value == true) {
                    authRepository.sharedPreferencesManager.prefs.edit {
                        putBoolean("remember_me", true)
                    }
                    authRepository.sharedPreferencesManager.putString("remembered_email", customEmail)
                } else {
                    authRepository.sharedPreferencesManager.prefs.edit {
                        putBoolean("remember_me", false)
                    }
                    authRepository.sharedPreferencesManager.putString("remembered_email", "")
                }

                // A null pendingTermsOfUse counts as accepted, so only an explicit true sends the
                // user to the terms screen.
                if (authRepository.authUser.value.pendingTermsOfUse != true) {
                    authRepository.setLoading(true)
                    if (authRepository.authUser.value.isGuardian()) {
                        val wards = roomsInfoRepository.selectedWard
                        (wards.value as Ward).apply {
                            classesRepository.setClasses(
                                classesRepository.classesByTeacherCache[userId] ?: emptyList()
                            )
                        }
                    }
                } else {
                    _loading.postValue(false)
                    authRepository.loadingTerms.value = State.Success(true)
                }
            } catch (e: Exception) {
                showError(e.message ?: "")
            }
        }
    }

    fun showError(message: String) {
        _loading.postValue(false)
        _errorMessage.postValue(message)
        // Resetting the repository after every error means a failed login always starts the next
        // attempt from a clean state.
        authRepository.reset()
    }

    fun showLoading() {
        // The loading value is posted only when it is not already true, which avoids emitting a
        // duplicate true to observers.
        if (_loading.value != true)
            _loading.postValue(true)
    }
}
