package shell

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import testsupport.AppLauncher
import java.time.Duration

/** J2: the side menu lists the school's sections, and a pick opens that section. */
class SideMenuTest : AppLauncher() {

    private fun pick(title: String) {
        find<View>("menu_button")!!.performClick()
        settle()
        val list = find<RecyclerView>("sections_recycler_view")!!
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { screenText(it) == listOf(title) }
        row.performClick()
        until { find<RecyclerView>("sections_recycler_view") == null }
    }

    @Test
    fun pickedSectionsOpen() {
        signIn()
        pick("Events")
        assertEquals(com.branelor.agwsria.R.id.eventsFragment, activity.navController.currentDestination?.id)
        assertTrue(screenText().contains("Winter concert"))
        // The menu opens a second time and its pick opens the next section.
        pick("Dining")
        assertEquals(com.branelor.agwsria.R.id.diningFragment, activity.navController.currentDestination?.id)
        assertTrue(screenText().any { it.startsWith("Chicken wrap") })
    }

    private fun menuTexts() = find<RecyclerView>("sections_recycler_view")?.let { rows(it).flatten() }.orEmpty()

    @Test
    fun aFormShownInTheMenuStaysWhenTheAppComesBack() {
        // Grace opens the menu, which lists the school's menu form; she leaves the app a while and comes back: the form is still listed.
        server.store().byId("forms", "601").addProperty("school_app_menu_visibility", true)
        signIn()
        find<View>("menu_button")!!.performClick()
        assertTrue(until { "Field trip permission" in menuTexts() })
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        controller.start().resume()
        settle()
        assertTrue(menuTexts().toString(), "Field trip permission" in menuTexts())
    }
}
