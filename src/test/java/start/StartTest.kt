/*
 * Launches the app signed out and checks that it opens on the sign-in screen. The first test also
 * prints the screen's texts and writes a screenshot, so it can serve as a start command. The
 * second signs in through the form and checks that the e-mail field is gone once the screen
 * settles.
 */
package start

import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import testsupport.AppLauncher
import java.io.File

/**
 * J1, the start. [signedOutOpensSignIn] is also README's start command: it prints the text of the
 * screen the app opens and saves a screenshot (the system property `start.png`, else
 * target/start/screen.png).
 */
class StartTest : AppLauncher() {

    @Test
    fun signedOutOpensSignIn() {
        launch()
        val text = screenText()
        // The start.png property names the file; without it the shot goes under target/start.
        val shot = File(System.getProperty("start.png") ?: "target/start/screen.png")
        screenshot(shot)
        println("== The screen the app opens (${activity.javaClass.simpleName}):")
        text.forEach { println("  $it") }
        println("== Screenshot: ${shot.absolutePath}")
        assertNotNull(find<EditText>("et_email"))
        assertTrue(text.contains("Sign in with Google"))
    }

    @Test
    fun signInOpensSchoolSide() {
        launch()
        find<EditText>("et_email")!!.setText("grace.parker@example.org")
        find<EditText>("et_password")!!.setText("parent-pass-1")
        find<Button>("btn_login")!!.performClick()
        settle()
        println(screenText())
        assertEquals(null, find<EditText>("et_email"))
    }
}
