/*
 * Exercises the staff section of the running app against the stub server's data. The first test
 * reads the list, narrows it by a group chosen in the toolbar's selection dialog and by a search
 * term, then opens a member's details sheet and checks the e-mail and call intents it starts. The
 * second test seeds 25 rows that share one title, searches for that title and scrolls to the end
 * to count the rows. It removes the seeded rows in a finally block.
 */
package schoolinfo

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import com.branelor.media.staff.ui.StaffFragment
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import selection.SelectionDialogFragment
import stubserver.DataStore
import java.time.Duration
import testsupport.AppLauncher

/** J20, the staff directory through the app: list, search, the details sheet, e-mail. */
class StaffJobTest : AppLauncher() {

    @Test
    fun searchAndOpenAMember() {
        signIn()
        openSection("Staff")
        val list = await<RecyclerView>("staff_list")
        // it[1] takes each row's second text, which holds the member's name here.
        assertEquals(listOf("Tom Brooks", "Jenna Cole", "Maria Diaz", "Alan Reed"), rows(list).map { it[1] })

        val toolbar = find<MaterialToolbar>("toolbar")!!
        // The toolbar's filter offers the section's groups.
        toolbar.menu.performIdentifierAction(R.id.menu_filter, 0)
        settle()
        // single() fails when no selection dialog or more than one is showing, so this also checks
        // that the filter opened exactly one.
        val groups = fragments().filterIsInstance<SelectionDialogFragment<*>>().single()
        assertTrue(screenText(groups.dialog!!.window!!.decorView).containsAll(listOf("Administration", "Teachers")))
        // Done with a group picked shows that group's staff; tapped again (none picked), all again.
        fun pick(group: String) {
            toolbar.menu.performIdentifierAction(R.id.menu_filter, 0)
            settle()
            val sheet = fragments().filterIsInstance<SelectionDialogFragment<*>>().single().requireDialog().window!!.decorView
            // views walks the dialog's tree depth-first, parent before children, so the radio
            // buttons and Done are found at any depth.
            fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf()
            views(sheet).first { it is RadioButton && it.text.toString() == group }.performClick()
            settle()
            views(sheet).first { it.id == R.id.b_done }.performClick()
            settle()
        }
        // The first dialog only checked the group names, so it is closed and pick starts with no
        // dialog open.
        groups.dismiss()
        settle()
        pick("Teachers")
        assertEquals(listOf("Jenna Cole", "Alan Reed"), rows(list).map { it[1] })
        pick("Teachers")
        // Four rows, the unfiltered count, confirms that the second pick cleared the group.
        assertEquals(4, rows(list).size)

        toolbar.menu.performIdentifierAction(R.id.menu_search, 0)
        val staff = fragments().filterIsInstance<StaffFragment>().single()
        // The search item is expanded first so the query goes into a shown view, and submit true
        // sends the query at once.
        staff.searchItem.expandActionView()
        staff.searchView.setQuery("principal", true)
        // The search waits for 800 ms of quiet typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        settle()
        assertEquals(listOf("Tom Brooks", "Maria Diaz"), rows(list).map { it[1] })

        // A search with no match empties the list and shows the empty view.
        staff.searchView.setQuery("nobody", true)
        // Each new query needs its own 800 ms idle before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        settle()
        // Pairing the item count with the empty view's visibility reports both values in one
        // failure message.
        assertEquals(0 to true, list.adapter!!.itemCount to staff.binding.emptyView.isShown)
        // Going back to "principal" leaves Tom Brooks and Maria Diaz as the rows for the details
        // step.
        staff.searchView.setQuery("principal", true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        settle()

        // Child 1 is the second row under this search, Maria Diaz, whom the sheet's text and
        // e-mail then match.
        list.getChildAt(1).performClick()
        settle()
        val sheet = fragments().filterIsInstance<StaffDetailBottomSheet>().single()
        val text = screenText(sheet.requireView())
        assertTrue(text.contains("Maria Diaz"))
        sheet.binding.emailButton.performClick()
        settle()
        val sent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO to "mailto:maria.diaz@example.org", sent.action to sent.dataString)

        // ACTION_CALL requires the CALL_PHONE permission, so it is granted before the call button
        // is pressed.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CALL_PHONE)
        sheet.binding.callButton.performClick()
        settle()
        val call = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CALL to "tel:555-0100", call.action to call.dataString)
    }

    /**
     * The seeded ids run from 1700 to 1724 and the positions from 10 to 34. A count above 25 after
     * scrolling would mean a row was listed twice.
     */
    @Test
    fun aSearchWithMoreThanAPageOfResultsListsEachOnce() {
        // The user searches a word 25 staff members share and scrolls to the end: 25 rows.
        repeat(25) { server.store().insert("staff", JsonParser.parseString(
            """{"id": ${1700 + it}, "section_id": "206", "filter_id": 306, "first_name": "Sub$it", "last_name": "Teacher$it", "title": "Substitute", "email": "sub$it@example.org", "phone": "", "avatar": "", "position": ${10 + it}}"""
        ).asJsonObject) }
        // The try begins after the inserts so the finally block removes them even if sign-in or an
        // assertion fails.
        try {
            signIn()
            openSection("Staff")
            val list = await<RecyclerView>("staff_list")
            find<MaterialToolbar>("toolbar")!!.menu.performIdentifierAction(R.id.menu_search, 0)
            val staff = fragments().filterIsInstance<StaffFragment>().single()
            staff.searchItem.expandActionView()
            staff.searchView.setQuery("substitute", true)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
            // Waiting for at least 25 rows, not exactly 25, lets the exact check after the scroll
            // catch extra rows.
            until { list.adapter!!.itemCount >= 25 }
            // Scrolling to the last item reaches the list's end before the count is checked again.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            settle()
            assertEquals(25, list.adapter!!.itemCount)
        } finally {
            // Removing by title drops every seeded row, and also any stored member titled
            // Substitute.
            server.store().remove("staff") { DataStore.same(it, "title", "Substitute") }
        }
    }
}
