/*
 * Exercises the reset-password form reached from the sign-in screen. A known address must show the
 * confirmation text and leave a reset row on the stub server, and an unknown one must show the
 * reset error. The reset helper fills the field, clicks and waits, so each check runs only after
 * the screen has changed.
 */
package shell

import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.DataStore
import testsupport.AppLauncher

/** J8: a password reset is asked for a known e-mail; an unknown one shows the reset error. */
class ResetPasswordTest : AppLauncher() {

    private fun reset(email: String, done: () -> Boolean) {
        find<EditText>("et_reset_email")!!.setText(email)
        find<View>("btn_reset_password")!!.performClick()
        until(done)
    }

    @Test
    fun resetIsSentForAKnownEmailOnly() {
        launch()
        find<View>("btn_forgot_password")!!.performClick()
        settle()
        val sent = "Check your e-mail for a link to reset your password"
        reset("sam.parker@example.org") { screenText().contains(sent) }
        assertTrue(screenText().contains(sent))
        // Exactly one stored reset row for the address shows the request reached the server once,
        // not merely that the text appeared.
        assertEquals(1, server.store().where("password_resets") { DataStore.same(it, "email", "sam.parker@example.org") }.size)
        reset("nobody@example.org") { find<TextView>("tv_error")?.text?.isNotBlank() == true }
        assertEquals("The password could not be reset", find<TextView>("tv_error")!!.text.toString())
    }
}
