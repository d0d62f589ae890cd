/*
 * Checks the shared TimeAgo and BadgeView widgets. utcAgo writes an instant a given number of
 * milliseconds before now as UTC ISO text, and timeAgo hands that text to a new TimeAgo, full or
 * condensed, and reads back what it shows. Text it cannot parse is shown as given. The badge shows
 * its count up to 99, shows 99+ above that, and at zero clears its text and hides.
 */
package com.branelor.core_ui.customviews

import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.branelor.agwsria.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Rules of the shared widgets the feeds, notifications and messages screens show. */
@RunWith(RobolectricTestRunner::class)
class CoreViewsRulesTest {

    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)

    /**
     * A negative millis gives an instant in the future.
     */
    private fun utcAgo(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(System.currentTimeMillis() - millis))

    private fun timeAgo(raw: String, condensed: Boolean = false): String =
        TimeAgo(context, null).apply { this.condensed = condensed; text = raw }.text.toString()

    @Test
    fun timeAgoShowsRelativeTextFullOrCondensed() {
        val minute = 60_000L
        assertEquals("Just now", timeAgo(utcAgo(30_000)))
        // A time ten minutes in the future still reads Just now.
        assertEquals("Just now", timeAgo(utcAgo(-10 * minute)))
        assertEquals("30 minutes ago", timeAgo(utcAgo(30 * minute)))
        assertEquals("30m", timeAgo(utcAgo(30 * minute), condensed = true))
        assertEquals("5 hours ago", timeAgo(utcAgo(5 * 60 * minute)))
        assertEquals("5h", timeAgo(utcAgo(5 * 60 * minute), condensed = true))
        // 30 hours back reads Yesterday in condensed form rather than an hour count.
        assertEquals("Yesterday", timeAgo(utcAgo(30 * 60 * minute), condensed = true))
    }

    @Test
    fun timeAgoKeepsTextItCannotRead() {
        // Text that cannot be parsed, even the word null, is shown unchanged.
        assertEquals("null", timeAgo("null"))
        assertEquals("next week", timeAgo("next week"))
    }

    @Test
    fun badgeCounterCapsAtNinetyNineAndHidesWhenEmpty() {
        val badge = BadgeView(context, null)
        badge.badgeCount = 7
        assertEquals("7", badge.text.toString())
        assertEquals(View.VISIBLE, badge.visibility)
        // 150 is capped to 99+; then zero clears the text and sets the badge to GONE.
        badge.badgeCount = 150
        assertEquals("99+", badge.text.toString())
        badge.badgeCount = 0
        assertEquals("", badge.text.toString())
        assertEquals(View.GONE, badge.visibility)
    }
}
