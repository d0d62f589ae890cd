package shell

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di3.ClassesMenuFragment
import com.branelor.agwsria.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J10 (the ward): a guardian picks a ward in the classes menu and sees that ward's classes. */
class ChooseWardTest : SignedInLauncher() {

    @Test
    fun pickedWardsClassesShow() {
        signIn()
        find<View>("content_switch")!!.performClick()
        waitFor { activity.navController.currentDestination?.id == R.id.streams_fragment }
        find<View>("menu_button")!!.performClick()
        settle()
        assertTrue(screenText().containsAll(listOf("Sam Parker", "Algebra I:101")))
        find<View>("ward_selector")!!.performClick()
        settle()
        val menu = activity.supportFragmentManager.findFragmentByTag("ClassesMenuFragment") as ClassesMenuFragment
        val sheet = menu.childFragmentManager.findFragmentByTag("javaClass")!!.requireView() as ViewGroup
        val rows = (0 until sheet.childCount).map { sheet.getChildAt(it) as TextView }
        assertEquals(listOf("Sam Parker", "Lily Parker"), rows.map { it.text.toString() })
        rows[1].performClick()
        waitFor { !screenText().contains("Algebra I:101") }
        println("WARD: " + screenText())
        assertTrue(screenText().contains("Biology:102"))
        assertFalse(screenText().contains("Algebra I:101"))
        // The menu names the ward now chosen.
        assertEquals("Lily Parker", find<TextView>("ward_selector")!!.text.toString())
    }
}
