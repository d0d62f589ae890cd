/*
 * Pins the date helpers to a fixed locale and zone so their output is predictable. setUp switches
 * the JVM defaults to US English and New York, and tearDown restores the saved values, since these
 * defaults are global and would leak into other tests. utcMillis builds expected instants in UTC
 * with a 1-based month. The tests cover parsing, display in the device zone, the outgoing ISO form
 * and the per-locale patterns from DateSettings.
 */
package app.helpers

import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test

/**
 * Date texts of news, events, streams and messages: server dates in their several forms, shown in
 * the device zone with the locale's patterns.
 */
class DateTextTest {

    private lateinit var savedLocale: Locale
    private lateinit var savedZone: TimeZone

    @Before
    fun setUp() {
        savedLocale = Locale.getDefault()
        savedZone = TimeZone.getDefault()
        Locale.setDefault(Locale.US)
        // In early March 2024 New York is at UTC-5, so 02:30 UTC on March 6 shows as 9:30 PM on
        // March 5.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
    }

    @After
    fun tearDown() {
        Locale.setDefault(savedLocale)
        TimeZone.setDefault(savedZone)
    }

    private fun utcMillis(year: Int, month: Int, day: Int, hour: Int, minute: Int): Long =
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            // clear() also resets the seconds and milliseconds not given to set, so the results
            // compare exactly.
            clear()
            set(year, month - 1, day, hour, minute, 0)
        }.timeInMillis

    @Test
    fun serverDatesParseInTheirSeveralForms() {
        val expected = utcMillis(2024, 3, 5, 14, 30)
        // The "Z" form, the millisecond form and the space-separated form all give the same UTC
        // instant, 14:30 on March 5.
        assertEquals(expected, parseUtcDate("2024-03-05T14:30:00Z")?.time)
        assertEquals(expected, parseUtcDate("2024-03-05T14:30:00.000Z")?.time)
        assertEquals(expected, parseUtcDate("2024-03-05 14:30:00")?.time)
        assertNull(parseUtcDate("yesterday"))
        // Text that is not a date, and null, both give null.
        assertNull(parseUtcDate(null))
    }

    @Test
    fun datesAreShownInTheDeviceZoneWithLocalePatterns() {
        // 02:30 UTC on March 6 is still March 5 in New York.
        assertEquals("Mar 5, 2024 9:30 PM", formatDateOrUnknown("2024-03-06T02:30:00Z", day_only = false))
        assertEquals("Unknown", formatDateOrUnknown("", day_only = true))
        // The short US pattern MM/dd/yyyy.
        assertEquals("03/05/2024", formatDate("2024-03-05T23:59:00"))
        assertEquals("Unknown", formatDate("not a date"))
        // A 21:30 value with no zone shows as 9:30 PM unshifted. Text that is not a time gives an
        // empty string.
        assertEquals("9:30 PM", formatTime("2024-03-05T21:30:00"))
        assertEquals("", formatTime("later"))
        // front=true puts the month first, and monthFullName writes it out. front=false gives day,
        // abbreviated month, year.
        assertEquals("March 5, 2024", AppHelpers.formatDateWithZone("2024-03-06T02:30:00Z", front = true, monthFullName = true))
        assertEquals("5 Mar 2024", AppHelpers.formatDateWithZone("2024-03-06T02:30:00Z", front = false, monthFullName = false))
        // Date and time halves agree: both are the New York evening of March 5.
        assertEquals("Mar 5, 2024 at 9:30 PM", formatDateAtTime("2024-03-06T02:30:00Z"))
        assertEquals("", formatDateOrEmpty("tomorrow"))
    }

    @Test
    fun outgoingTimestampsAreUtcIso() {
        // The fraction is written as a single digit, ".0", before the Z.
        assertEquals("2024-03-05T14:30:00.0Z", toIsoUtcString(Date(utcMillis(2024, 3, 5, 14, 30))))
    }

    @Test
    fun localeDecidesOrderClockAndWeekStart() {
        // US: month-first dates, a 12-hour clock, weeks starting Sunday.
        val us = DateSettings.forLocale(Locale.US)
        assertEquals("MMM d, yyyy", us.datePattern)
        assertEquals("MM/dd/yyyy", us.shortDatePattern)
        assertEquals("h:mm a", us.timePattern)
        assertEquals("sun", us.weekStart)

        // Germany: day-first dates, a 24-hour clock, weeks starting Monday.
        val germany = DateSettings.forLocale(Locale.GERMANY)
        assertEquals("d MMM yyyy", germany.datePattern)
        assertEquals("dd/MM/yyyy", germany.shortDatePattern)
        assertEquals("HH:mm", germany.timePattern)
        assertEquals("mon", germany.weekStart)

        // Only the AM/PM marker is lowercased. The upper-case month stays as given.
        assertEquals("MAR 5, 2024 | 9:30 pm", DateSettings.toDisplay("MAR 5, 2024 | 9:30 PM"))
    }
}
