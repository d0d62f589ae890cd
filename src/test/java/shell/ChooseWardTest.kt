/*
 * Runs two app flows after sign-in. The first switches to the class side, opens the classes menu
 * and its ward selector sheet, and picks the second ward. The class list then swaps to that ward's
 * class, and the selector shows the new name. The second opens settings from the menu's action
 * button and picks a school in the "My schools" selection dialog with Done. It checks that the app
 * returns to news with that school's sections in the menu. Both flows use until to wait for
 * navigation or screen text.
 */
package shell

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import app.di3.ClassesMenuFragment
import com.branelor.agwsria.R
import com.branelor.media.settings.ui.SettingsFragment
import selection.SelectionDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import testsupport.AppLauncher

/**
 * J10: a guardian picks a ward in the classes menu and sees that ward's classes; a user picks a
 * school in settings ("My schools") and sees that school's sections.
 */
class ChooseWardTest : AppLauncher() {

    @Test
    fun pickedWardsClassesShow() {
        signIn()
        find<View>("content_switch")!!.performClick()
        until { activity.navController.currentDestination?.id == R.id.streams_fragment }
        find<View>("menu_button")!!.performClick()
        settle()
        assertTrue(screenText().containsAll(listOf("Sam Parker", "Algebra I:101")))
        find<View>("ward_selector")!!.performClick()
        settle()
        val menu = activity.supportFragmentManager.findFragmentByTag("ClassesMenuFragment") as ClassesMenuFragment
        // The ward sheet is a child fragment of the menu fragment tagged "javaClass"; its root's
        // children are the ward rows, in order.
        val sheet = menu.childFragmentManager.findFragmentByTag("javaClass")!!.requireView() as ViewGroup
        val rows = (0 until sheet.childCount).map { sheet.getChildAt(it) as TextView }
        assertEquals(listOf("Sam Parker", "Lily Parker"), rows.map { it.text.toString() })
        rows[1].performClick()
        // Waiting for the first ward's class to disappear ensures the list has reloaded before the
        // assertions.
        until { !screenText().contains("Algebra I:101") }
        // Prints the screen text to the test output.
        println("WARD: " + screenText())
        assertTrue(screenText().contains("Biology:102"))
        assertFalse(screenText().contains("Algebra I:101"))
        // The menu names the ward now chosen.
        assertEquals("Lily Parker", find<TextView>("ward_selector")!!.text.toString())
    }

    @Test
    fun chosenSchoolsSectionsShow() {
        signIn()
        find<View>("menu_button")!!.performClick()
        settle()
        find<View>("action_button")!!.performClick()
        until { find<View>("my_schools") != null }
        find<View>("my_schools")!!.performClick()
        settle()
        // The picker lists the district's schools; Riverside is picked and confirmed.
        val settings = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host)!!.childFragmentManager.fragments.first { it is SettingsFragment }
        val picker = settings.childFragmentManager.fragments.filterIsInstance<SelectionDialogFragment<*>>().single()
        fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf()
        val sheet = picker.requireDialog().window!!.decorView
        assertTrue(screenText(sheet).containsAll(listOf("Northside High School", "Riverside Elementary")))
        views(sheet).first { it is RadioButton && it.text.toString() == "Riverside Elementary" }.performClick()
        settle()
        views(sheet).first { it.id == R.id.b_done }.performClick()
        // Done both confirms the school and navigates back to news.
        until { activity.navController.currentDestination?.id == R.id.newsFragment }
        assertEquals(R.id.newsFragment, activity.navController.currentDestination?.id)
        // The school side's menu now lists Riverside's sections.
        find<View>("menu_button")!!.performClick()
        settle()
        assertTrue(screenText().containsAll(listOf("Riverside Elementary", "News")))
        // Athletics must no longer be listed for the chosen school.
        assertFalse(screenText().contains("Athletics"))
    }
}
