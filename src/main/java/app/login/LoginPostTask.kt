/*
 * A Runnable chosen by kind: only kind 0 acts, reading the container's width when it runs, so it
 * needs layout done; other kinds do nothing.
 */
package app.login

import com.branelor.auth.login.ui.LoginFragment

/**
 * Runs once the sign-in screen is laid out. Kind 0 parks the reset-password panel beside the
 * sign-in form, one container width to the right, where the panel animation starts from.
 */
class LoginPostTask(private val kind: Int, private val fragment: LoginFragment) : Runnable {
    override fun run() {
        when (kind) {
            0 -> fragment.binding.apply {
                firstPanel.translationX = container.width.toFloat()
            }
        }
    }
}
