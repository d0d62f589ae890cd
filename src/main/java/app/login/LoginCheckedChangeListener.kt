/*
 * Passes each check box change straight to the sign-in fragment's view model, reading viewModel
 * anew each time, so it must exist by then.
 */
package app.login

import android.widget.CompoundButton
import com.branelor.auth.login.ui.LoginFragment

/**
 * The remember-me box: its state decides whether a successful sign-in is kept for the next start.
 */
class LoginCheckedChangeListener(private val fragment: LoginFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.viewModel.onRememberMeChanged(isChecked)
    }
}
