/*
 * Backs the terms of use screen. On creation it collects the repository's terms flow in
 * viewModelScope, showing the text on success and declining the terms on error. Accepting turns
 * loadingState on, runs the acceptance coroutine and, once that ends, turns loading off and sets
 * uuidRepository only if the repository's auth state is a success. Declining puts an error into
 * the repository's shared state flow and emits a one-shot event for the screen.
 */
package app.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.DispatchersProvider
import app.core.EncryptedPrefs
import app.core.OneShotEvent
import app.core.State
import app.auth.network.AuthRepository
import app.helpers.NavigationViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class TermsOfUseViewModel(
    val authRepository: AuthRepository,
    sharedPreferences: EncryptedPrefs,
    val dispatchersProvider: DispatchersProvider
) : NavigationViewModel() {

    private val _uuidRepository = MutableLiveData<Boolean>()
    /** True once the terms are accepted; the screen then hides itself. */
    val uuidRepository: LiveData<Boolean> = _uuidRepository
    /** Set by the screen once it has hidden itself after the acceptance. */
    val accepted = MutableLiveData<Boolean>()
    /**
     * Neither enable flag is set anywhere in this class.
     */
    val acceptEnabled = MutableLiveData<Boolean>()
    val declineEnabled = MutableLiveData<Boolean>()
    private val _terms = MutableLiveData<String>()
    val terms: LiveData<String> = _terms


    private val _loadingState = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = _loadingState

    private val _declineState = MutableLiveData<OneShotEvent<Boolean>>()
    val declineState: LiveData<OneShotEvent<Boolean>> = _declineState

    init {
        authRepository.loadTerms()
            .onEach {
                with(it) {
                    when (this) {
                        is State.StateSuccess -> {
                            // If the content is missing, the terms show as empty text rather than
                            // null.
                            _terms.value = data?.content ?: ""
                        }
                        is State.StateError -> declineTermsOfUse()
                        else -> {
                        }
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun declineTermsOfUse() {
        viewModelScope.launch {
            // Publishes an error state to the repository's stateFlow, where anything else
            // collecting it can see it.
            authRepository.stateFlow.value = State.StateError(true, errorCode = -1)
            _declineState.value = OneShotEvent(true)
        }
    }

    /** Accepting ends the sign-in the terms interrupted; a failed call leaves the screen as is. */
    fun acceptTerms() {
        _loadingState.value = true
        // invokeOnCompletion runs after success, failure or cancellation and may run off the main
        // thread, which is why postValue is used. The auth state check decides whether the
        // acceptance took effect.
        acceptTermsCoroutine().invokeOnCompletion {
            _loadingState.postValue(false)
            if (authRepository.authState.value is State.StateSuccess) {
                _uuidRepository.postValue(true)
            }
        }
    }
}
