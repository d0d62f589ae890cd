package shell

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import org.robolectric.Shadows.shadowOf
import testsupport.AppLauncher
import java.time.Duration

/** AppLauncher with a sign-in through the sign-in form, as a user signs in. */
abstract class SignedInLauncher : AppLauncher() {

    /** Signs in through the form, launching the app first when [launchFirst]. */
    fun signIn(email: String = "grace.parker@example.org", password: String = "parent-pass-1", launchFirst: Boolean = true) {
        if (launchFirst) launch()
        find<EditText>("et_email")!!.setText(email)
        find<EditText>("et_password")!!.setText(password)
        find<Button>("btn_login")!!.performClick()
        waitFor { find<EditText>("et_email") == null }
    }

    /** Settles and lets the main looper's clock run until [done] holds (at most about 20 s). */
    fun waitFor(done: () -> Boolean): Boolean {
        repeat(40) {
            settle()
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        return done()
    }
}
