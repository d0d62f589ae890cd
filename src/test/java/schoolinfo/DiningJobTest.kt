package schoolinfo

import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import filters.FiltersDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testsupport.AppLauncher

/** J21, dining menus by date through the app, narrowed by the section's filter sheet. */
class DiningJobTest : AppLauncher() {

    /** Opens the filter sheet, checks the option titled [title] and applies it. */
    private fun pick(title: String) {
        find<android.view.View>("fab")!!.performClick()
        settle()
        val sheet = fragments().filterIsInstance<DialogFragment>().last().requireView()
        val chips = sheet.findViewById<ViewGroup>(R.id.chip_group)
        (0 until chips.childCount).map { chips.getChildAt(it) as TextView }.first { it.text == title }.performClick()
        sheet.findViewById<Button>(R.id.b_apply).performClick()
        settle()
    }

    @Test
    fun menusByDateAndAFilter() {
        signIn()
        openSection("Dining")
        val list = await<RecyclerView>("rv_dining")
        assertEquals(listOf("2026-12-14", "2026-12-15", "2026-12-16", "2026-12-17"), rows(list).map { it[0] })
        assertEquals("Chicken wrap, salad", rows(list)[0][2])
        // A menu's dinner shows with its details.
        assertEquals("Chili bowl\nBean tacos\nFruit cup", rows(list)[2][3])

        // The sheet opens a second time with fresh chips: each pick still names its own option.
        pick("Breakfast")
        assertEquals(listOf(listOf("2026-12-17", "Thursday", "Pancakes, fruit", "Pancakes\nGluten, egg")), rows(list))
        pick("Lunch")
        assertEquals(listOf("2026-12-14", "2026-12-15", "2026-12-16"), rows(list).map { it[0] })
    }

    @Test
    fun rotatingWithTheFilterSheetOpenClosesIt() {
        // The user opens the dining filter sheet and rotates: the sheet is gone.
        signIn()
        openSection("Dining")
        await<RecyclerView>("rv_dining")
        find<android.view.View>("fab")!!.performClick()
        settle()
        assertTrue(fragments().any { it is FiltersDialog })
        controller.recreate()
        settle()
        assertTrue(fragments().toString(), fragments().none { it is FiltersDialog })
    }
}
