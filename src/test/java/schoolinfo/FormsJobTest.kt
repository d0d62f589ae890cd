/*
 * Checks the forms list and its search box: two published forms at first, one after searching by
 * title, and none with the empty view for a query that matches nothing. Search results are read
 * only after idling the main looper for 800 ms. Clearing the query is checked right after a
 * settle, with no such wait.
 */
package schoolinfo

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.forms_v2.ui.FormsV2ListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testsupport.AppLauncher

/** J25 and J26, submittable forms through the app. */
class FormsJobTest : AppLauncher() {

    @Test
    fun browseAndSearch() {
        signIn()
        openSection("Forms")
        val list = await<RecyclerView>("forms_recycler_view")
        // Each row gives the form's title, then its status.
        assertEquals(listOf(listOf("Field trip permission", "published"), listOf("Lunch survey", "published")), rows(list))

        fragments().filterIsInstance<FormsV2ListFragment>().single().searchView.setQuery("lunch", false)
        // The search waits for 800 ms of quiet typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        settle()
        assertEquals(listOf(listOf("Lunch survey", "published")), rows(list))

        // No match shows the empty view; clearing the box brings every form back at once.
        val form = fragments().filterIsInstance<FormsV2ListFragment>().single()
        form.searchView.setQuery("zzz", false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        settle()
        // Pairing the child count with the empty view's visibility checks both in one assertion:
        // no rows, empty view shown.
        assertEquals(0 to true, list.childCount to form.binding.emptyView.isShown)
        form.searchView.setQuery("", false)
        settle()
        assertEquals(2 to false, list.childCount to form.binding.emptyView.isShown)
    }
}
