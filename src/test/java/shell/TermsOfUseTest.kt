/*
 * Signs in with an account whose terms of use are pending, declines once and then accepts on a
 * second sign-in. signInToTerms waits until the terms destination is current. The first call
 * launches the app, and the second reuses the activity that returned to the sign-in screen. After
 * acceptance, the home destination must open and the stored user row must show the pending flag
 * cleared.
 */
package shell

import android.view.View
import android.widget.EditText
import com.branelor.agwsria.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import stubserver.DataStore
import testsupport.AppLauncher

/** J9: terms of use pending at sign-in: decline goes back to the sign-in, accept opens the school side. */
class TermsOfUseTest : AppLauncher() {

    private fun signInToTerms(launchFirst: Boolean) {
        signIn("new.parent@example.org", "new-pass-1", launchFirst)
        until { activity.navController.currentDestination?.id == R.id.termsOfUseFragment }
        assertEquals(R.id.termsOfUseFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun declineThenAccept() {
        signInToTerms(true)
        find<View>("btn_decline")!!.performClick()
        until { find<EditText>("et_email") != null }
        assertNotNull(find<EditText>("et_email"))

        // No relaunch: the decline left the app on its sign-in screen.
        signInToTerms(false)
        // Accept is offered once the terms are read to their end.
        find<View>("wv_terms_of_use")!!.scrollTo(0, 10_000)
        settle()
        find<View>("btn_accept")!!.performClick()
        // The school side opens on the school's first section (Northside: Home).
        until { activity.navController.currentDestination?.id == R.id.homeFragment }
        assertEquals(R.id.homeFragment, activity.navController.currentDestination?.id)
        val user = server.store().byField("users", "email", "new.parent@example.org")
        // The store returns fields as text, so the cleared flag is compared with the string false.
        assertEquals("false", DataStore.text(user, "pending_terms_of_use"))
    }
}
