/*
 * Maps a reset password state onto the screen. Success clears the success flag, posts the success
 * message id and stops loading; an error shows a fixed message; any other state shows loading.
 */
package app.login

import app.core.State
import com.branelor.agwsria.R

internal fun LoginViewModel.resetPasswordCoroutine(
     state: State<*>
) {
        with(state) {
            when {
                this is State.StateSuccess -> {
                    // This is assigned with value rather than postValue, so this branch has to run
                    // on the main thread.
                    _success.value = false
                    _statusCode.postValue(R.string.reset_password_success)
                    _loading.postValue(false)
                }
                this is State.StateError -> showError(getString(R.string.reset_password_error))
                else -> showLoading()
            }
        }
}
