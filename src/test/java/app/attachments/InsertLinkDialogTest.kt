/*
 * Shows InsertLinkDialog in a Robolectric activity, types into its input through the binding, and
 * reads the confirm button's enabled state and the url passed to onUrlSelected.
 */
package app.attachments

import androidx.fragment.app.FragmentActivity
import com.branelor.agwsria.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** J32: inserting a link; only a web address can be confirmed, and it is handed on. */
@RunWith(RobolectricTestRunner::class)
class InsertLinkDialogTest {

    @Test
    fun onlyAWebAddressIsConfirmedAndHandedOn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The app theme is applied before the dialog is shown, so its views inflate under that
        // theme.
        activity.setTheme(R.style.AppTheme)
        var picked: String? = null
        val dialog = InsertLinkDialog().apply { onUrlSelected = { picked = it } }
        // showNow commits at once, so the binding is ready on the next line.
        dialog.showNow(activity.supportFragmentManager, null)

        dialog.binding.linkInput.setText("not a link")
        assertFalse(dialog.binding.confirmButton.isEnabled)
        dialog.binding.linkInput.setText("https://school.example/homework")
        assertTrue(dialog.binding.confirmButton.isEnabled)

        dialog.binding.confirmButton.performClick()
        // The dismissal is posted to the main looper; idling the looper runs it before isAdded is
        // checked.
        ShadowLooper.idleMainLooper()
        assertEquals("https://school.example/homework", picked)
        assertFalse(dialog.isAdded)
    }
}
