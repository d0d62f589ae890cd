/*
 * Checks the sign-in form's error messages, and that remember me brings the e-mail back after
 * signing out. tryLogin fills both fields, clicks, waits for a non-blank error and returns its
 * text. The three calls in the first test reuse the same screen, each one overwriting the fields
 * the previous call set, and the form must still be present at the end.
 */
package shell

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import testsupport.AppLauncher

/** J6: sign-in errors and remember me. */
class SignInTest : AppLauncher() {

    private fun tryLogin(email: String, password: String): String {
        find<EditText>("et_email")!!.setText(email)
        find<EditText>("et_password")!!.setText(password)
        find<Button>("btn_login")!!.performClick()
        until { find<TextView>("tv_error")?.text?.isNotBlank() == true }
        return find<TextView>("tv_error")!!.text.toString()
    }

    @Test
    fun emptyFieldAndWrongPasswordShowTheirErrors() {
        launch()
        assertEquals("Enter your e-mail", tryLogin("", "parent-pass-1"))
        assertEquals("Enter your password", tryLogin("grace.parker@example.org", ""))
        assertEquals("Invalid email or password.", tryLogin("grace.parker@example.org", "wrong-pass"))
        assertNotNull(find<EditText>("et_email"))
    }

    @Test
    fun rememberMeKeepsTheEmailAfterSignOut() {
        launch()
        // The box is ticked before signIn, which is told not to launch again so that the same
        // activity keeps the choice.
        find<CheckBox>("cb_remember_me")!!.performClick()
        signIn(launchFirst = false)
        // Sign out from the settings, reached through the side menu.
        find<View>("menu_button")!!.performClick()
        settle()
        find<View>("action_button")!!.performClick()
        settle()
        find<View>("sign_out")!!.performClick()
        // The reappearing e-mail field marks the return to the sign-in screen, whose field must
        // then hold the remembered address.
        until { find<EditText>("et_email") != null }
        assertEquals("grace.parker@example.org", find<EditText>("et_email")!!.text.toString())
    }
}
