/*
 * Opens the notifications section and checks the three messages in list order. It then inserts a
 * new notification into the stub store and triggers the list's refresh by calling the
 * SwipeRefreshLayout's private listener, read by reflection. After settling, the new message heads
 * the list with its short date, there are four rows in all, and the spinner has stopped.
 */
package schoolinfo

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import testsupport.AppLauncher

/** J22, the notifications list through the app; a pull to refresh brings a new one in. */
class NotificationsJobTest : AppLauncher() {

    @Test
    fun listAndPullToRefresh() {
        signIn()
        openSection("Notifications")
        val list = await<androidx.recyclerview.widget.RecyclerView>("rv_notifications")
        // The message is the last column of each row.
        assertEquals(listOf("School closes at noon on Friday.", "Picture day is Tuesday.", "Bus 12 runs 15 minutes late."), rows(list).map { it.last() })

        // The new row's section_id of 208 puts it in the section on screen.
        server.store().insert("notifications", JsonParser.parseString(
            """{"section_id": "208", "message": "Snow day tomorrow.", "sent_at": "2026-12-14T07:30:00Z"}""").asJsonObject)
        // The pull itself is a drag Robolectric cannot make: the layout's listener is what it calls.
        val swipe = find<SwipeRefreshLayout>("swipe_refresh")!!
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle()
        // Its sent_at gives the "Dec 14" label in the first column.
        assertEquals(listOf("Dec 14", "Snow day tomorrow."), rows(list)[0])
        assertEquals(4, rows(list).size)
        // The refresh indicator is off once loading is done.
        assertFalse(swipe.isRefreshing)
    }
}
