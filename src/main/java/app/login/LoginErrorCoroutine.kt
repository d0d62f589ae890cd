/*
 * Marks the login as failed in the repository, then shows the throwable's message, or an empty
 * string if it has none.
 */
package app.login

internal fun LoginViewModel.loginErrorCoroutine(
    it: Throwable
) {
    authRepository.updateLoginState(isSuccess = false)
    showError(it.message ?: "")
}
