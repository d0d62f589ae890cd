/*
 * Collects null-tolerant helpers for Java callers. Each one forwards to a Kotlin extension or a
 * standard check and returns a primitive result where a nullable value came in. The date helpers
 * all go through parseUtcDate, so isValid, parse and parseTimestamp agree on which strings count
 * as dates.
 */
package app.core

import app.extensions.isPositive
import app.extensions.orFalse
import app.extensions.orZero
import app.helpers.parseUtcDate
import java.math.BigDecimal
import java.util.Calendar
import java.util.TimeZone

/**
 * Static helpers over optional values and server date strings, callable from Java and Kotlin
 * alike. Server dates are ISO-8601 strings in UTC (see parseUtcDate for the accepted forms).
 */
object DateParser {

    @JvmStatic
    fun orZero(value: Int?): Int = value.orZero()

    @JvmStatic
    fun orZero(value: Long?): Long = value.orZero()

    /**
     * Gives the same result as orZero: null becomes 0.
     */
    @JvmStatic
    fun intOrDefault(value: Int?): Int = value.orZero()

    @JvmStatic
    fun longOrDefault(value: Long?): Long = value.orZero()

    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value.orFalse()

    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun isNotZero(value: Int): Boolean = value != 0

    @JvmStatic
    fun isPositive(value: Int?): Boolean = value.isPositive()

    /**
     * An id is valid when it is positive; 0 and -1 stand for "none".
     */
    @JvmStatic
    fun isValidId(id: Long?): Boolean = id.isPositive()

    @JvmStatic
    fun hasText(value: String?): Boolean = !value.isNullOrBlank()

    /**
     * Runs the same test as hasText: null, empty and whitespace-only text all give false.
     */
    @JvmStatic
    fun isPresent(value: String?): Boolean = !value.isNullOrBlank()

    /** Whether an id (a string resource id, say) is set: neither null nor 0. */
    @JvmStatic
    fun isPresent(value: Int?): Boolean = value != null && value != 0

    @JvmStatic
    fun isNullOrEmpty(values: Collection<*>?): Boolean = values.isNullOrEmpty()

    /**
     * An adapter position made into a list index: RecyclerView.NO_POSITION (-1) becomes 0.
     */
    @JvmStatic
    fun toIndex(position: Int?): Int = position?.coerceAtLeast(0) ?: 0

    /**
     * A score or other number as text, without a trailing ".0": 10.0 gives "10", 9.50 gives "9.5".
     * A missing value gives "".
     */
    @JvmStatic
    fun formatValue(value: Number?): String {
        if (value == null) return ""
        // Going through the decimal string keeps 0.1 as 0.1 rather than the double's binary
        // expansion. stripTrailingZeros turns 10.0 into 1E+1, and toPlainString writes that back
        // as "10". A NaN or infinite double has no decimal form, so the constructor throws
        // NumberFormatException.
        return BigDecimal(value.toString()).stripTrailingZeros().toPlainString()
    }

    /**
     * True when the string is a server date that parses.
     */
    @JvmStatic
    fun isValid(date: String?): Boolean = !date.isNullOrBlank() && parseUtcDate(date) != null

    /**
     * The server date as a calendar in the device zone, or null when it does not parse.
     */
    @JvmStatic
    fun parse(date: String?): Calendar? {
        val parsed = parseUtcDate(date) ?: return null
        // Holds the same instant in the device's default zone; only the fields read from the
        // calendar differ from their UTC values.
        return Calendar.getInstance(TimeZone.getDefault()).apply { time = parsed }
    }

    /**
     * Milliseconds since the epoch of the server date, or 0 when it does not parse.
     */
    @JvmStatic
    fun parseTimestamp(date: String?): Long = parseUtcDate(date)?.time ?: 0L
}
