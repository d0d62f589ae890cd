/*
 * Runs the repository's terms acceptance in viewModelScope and returns the launched Job.
 */
package app.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun TermsOfUseViewModel.acceptTermsCoroutine() = viewModelScope.launch {
    authRepository.acceptTermsOfUse()
}
