/*
 * One observer class switches on kind, and target is cast to that kind's screen, so the pair must
 * match. Kinds other than 2 ignore every value.
 */
package app.submitassignment

import androidx.lifecycle.Observer
import app.helpers.showTextSnackbar
import com.branelor.auth.login.ui.LoginFragment

/**
 * Shows the outcome of a submitted request as a snackbar; [kind] picks the screen. Kind 2 is the
 * sign-in screen's password reset: the value is the string resource of the message.
 */
class SubmitStatusObserver(private val kind: Int, private val target: Any) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        when (kind) {
            2 -> {
                val fragment = target as LoginFragment
                // Null and 0 are skipped; 0 is never a valid resource id, so getString would fail
                // on it.
                if (value != null && value != 0) {
                    showTextSnackbar(fragment.binding.root, fragment.getString(value))
                }
            }
        }
    }
}
