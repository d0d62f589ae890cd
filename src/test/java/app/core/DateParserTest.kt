/*
 * Pins the small value helpers on DateParser: number text without trailing zeros, null-to-default
 * fallbacks, id and index bounds, and ISO server timestamps read as UTC.
 */
package app.core

import java.util.Calendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Scores, ids and server dates as the stream, filters and schedule read them. */
class DateParserTest {

    @Test
    fun scoresDropTrailingZerosAndMissingOnesAreBlank() {
        // A whole double loses its ".0" (10.0 gives "10"), while 9.50 keeps only the significant
        // "9.5".
        assertEquals("10", DateParser.formatValue(10.0))
        assertEquals("9.5", DateParser.formatValue(9.50))
        assertEquals("7", DateParser.formatValue(7))
        assertEquals("", DateParser.formatValue(null))
    }

    @Test
    fun missingValuesReadAsNone() {
        assertEquals(0, DateParser.orZero(null as Int?))
        assertFalse(DateParser.isTrue(null))
        // Ids count as valid only when positive: 0 and -1 fail, 12 passes.
        assertFalse(DateParser.isValidId(0L))
        assertFalse(DateParser.isValidId(-1L))
        assertTrue(DateParser.isValidId(12L))
        assertFalse(DateParser.hasText("  "))
        // Negative indexes clamp to 0, and non-negative ones pass through.
        assertEquals(0, DateParser.toIndex(-1))
        assertEquals(3, DateParser.toIndex(3))
    }

    @Test
    fun serverDatesGiveCalendarAndTimestampOrNothing() {
        // clear() before set also zeroes the milliseconds, so the expected value is the exact
        // second.
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(2024, 0, 2, 3, 4, 5) }
        assertTrue(DateParser.isValid("2024-01-02T03:04:05Z"))
        assertEquals(utc.timeInMillis, DateParser.parseTimestamp("2024-01-02T03:04:05Z"))
        assertEquals(utc.timeInMillis, DateParser.parse("2024-01-02T03:04:05Z")?.timeInMillis)
        assertFalse(DateParser.isValid(""))
        assertNull(DateParser.parse("soon"))
        // An unparseable text gives null from parse but 0L from parseTimestamp.
        assertEquals(0L, DateParser.parseTimestamp("soon"))
    }
}
