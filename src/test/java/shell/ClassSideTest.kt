/*
 * Exercises the content switch between the school and class sides, checking the nav destination
 * after each move. On the class side, a class is picked from the classes menu and its section menu
 * opens a section. A second class is then picked while that section shows. After each pick,
 * keptScreenAndMenuGone checks that the activity still runs, the destination is unchanged and the
 * classes menu fragment is gone. Finally, the switch must return to the destination recorded right
 * after sign-in.
 */
package shell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import testsupport.AppLauncher

/** J3: the switch moves between the school side and the class side; the class section menu opens a section. */
class ClassSideTest : AppLauncher() {

    @Test
    fun switchToClassesPickAClassSectionAndBack() {
        signIn()
        // The school-side destination, recorded for the final comparison.
        val schoolSide = activity.navController.currentDestination?.id
        find<View>("content_switch")!!.performClick()
        until { activity.navController.currentDestination?.id == R.id.streams_fragment }
        assertEquals(R.id.streams_fragment, activity.navController.currentDestination?.id)
        // The menu lists the classes; a class picked there opens its section menu.
        find<View>("menu_button")!!.performClick()
        settle()
        row("classes_list", "Algebra I:101").performClick()
        until { find<RecyclerView>("recycler_view") != null }
        keptScreenAndMenuGone(R.id.streams_fragment)
        row("recycler_view", "Classwork").performClick()
        until { screenText().contains("Assessments") }
        assertEquals(R.id.classworkListFragment, activity.navController.currentDestination?.id)
        assertTrue(screenText().containsAll(listOf("Assignments", "Assessments")))
        // A second class: its section menu opens too, and its section shows that class.
        find<View>("menu_button")!!.performClick()
        settle()
        row("classes_list", "Biology:102").performClick()
        // sectionMenu looks the fragment up anew on each call. takeIf returns null while its view
        // exists but is not shown, so until waits for it to appear.
        val sectionMenu = { activity.supportFragmentManager.findFragmentByTag("ClassSectionMenuFragment")?.view?.takeIf { it.isShown } }
        until { sectionMenu() != null }
        keptScreenAndMenuGone(R.id.classworkListFragment)
        val rows = sectionMenu()!!.findViewById<RecyclerView>(R.id.recycler_view)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { screenText(it).contains("Class info") }.performClick()
        until { screenText().contains("Cells, genetics and ecosystems.") }
        assertEquals(R.id.classInfoFragment, activity.navController.currentDestination?.id)
        assertTrue(screenText().contains("Cells, genetics and ecosystems."))
        // Back to the school side, on the section it showed.
        find<View>("content_switch")!!.performClick()
        until { activity.navController.currentDestination?.id == schoolSide }
        assertEquals(schoolSide, activity.navController.currentDestination?.id)
    }

    /** A class picked in the classes menu closes only that menu: the app stays on [screen]. */
    private fun keptScreenAndMenuGone(screen: Int) {
        // Settling first lets pending fragment transactions finish before the menu's removal is
        // checked.
        settle()
        assertFalse(activity.isFinishing)
        assertEquals(screen, activity.navController.currentDestination?.id)
        assertNull(activity.supportFragmentManager.findFragmentByTag("ClassesMenuFragment"))
    }
}
