/*
 * Handles one login state for the given email. Success starts app info setup with that email, an
 * error marks the login as failed and reports a message, and any other state is ignored.
 */
package app.login

import app.core.State
import com.branelor.agwsria.R
import model.AuthTokenInfo

internal fun LoginViewModel.loginUserCoroutine(
    email: String,
    state: State<AuthTokenInfo?>
) {
        when (state) {
            is State.StateSuccess -> {
                initAppInfo(email)
            }
            is State.StateError -> {
                with(state.message) {
                    authRepository.updateLoginState(isSuccess = false)
                    when (this) {
                        // If the message is null, the login_error string is passed to error
                        // instead.
                        getString(R.string.login_error) ->  error(getString(R.string.login_error))
                        else -> error(this ?: getString(R.string.login_error))
                    }
                }
            }
            else -> {
            }
        }
}
