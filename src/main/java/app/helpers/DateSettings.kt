/*
 * Builds the app's fixed date and time patterns from two facts read off the platform's SHORT
 * formats for a locale: whether the month comes before the day, and whether the clock is 24-hour.
 * getLocaleFormat and current use the default locale, and forLocale accepts any locale. toDisplay
 * is applied afterwards to text that is already formatted.
 */
package app.helpers

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Date and time patterns for the device locale. They are read again on every call, so a change
 * of locale applies to the next text formatted.
 */
object DateSettings {

    /**
     * Patterns for one locale. Month-first locales (en-US) write "Jan 5, 2024" and "01/05/2024",
     * the others "5 Jan 2024" and "05/01/2024"; the clock follows the locale's 12/24-hour habit.
     * sourcePattern reads the server's timestamps ("2024-01-05T13:04:05…"), ignoring any fraction
     * or zone that follows. weekStart is "sun", "mon" or "sat".
     */
    data class LocaleFormat(
        val datePattern: String,
        val shortDatePattern: String,
        val dayPattern: String,
        val timePattern: String,
        val sourcePattern: String,
        val weekStart: String
    ) {
        val dateTimePattern: String get() = "$datePattern $timePattern"
    }

    const val SOURCE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"

    @JvmStatic
    fun getLocaleFormat(): LocaleFormat = forLocale(Locale.getDefault())

    /** The documents list's name for [getLocaleFormat]. */
    fun current(): LocaleFormat = getLocaleFormat()

    @JvmStatic
    fun forLocale(locale: Locale): LocaleFormat {
        val shortDate = localizedPattern(DateFormat.getDateInstance(DateFormat.SHORT, locale))
        val shortTime = localizedPattern(DateFormat.getTimeInstance(DateFormat.SHORT, locale))
        // For en-US the short date is "M/d/yy": 'M' at index 0 comes before 'd' at index 2, so the
        // month comes first. For de-DE, "dd.MM.yy" puts 'd' first. An empty pattern gives -1 for
        // 'M', so it falls to day-first.
        val monthFirst = shortDate.indexOf('M').let { month -> month >= 0 && month < shortDate.indexOf('d') }
        // 'H' and 'k' are the 24-hour pattern letters; en-US "h:mm a" has neither, so "h:mm a" is
        // chosen.
        val clock24 = shortTime.contains('H') || shortTime.contains('k')
        // Sunday and any other first day except Monday or Saturday map to "sun".
        val weekStart = when (Calendar.getInstance(locale).firstDayOfWeek) {
            Calendar.MONDAY -> "mon"
            Calendar.SATURDAY -> "sat"
            else -> "sun"
        }
        return LocaleFormat(
            datePattern = if (monthFirst) "MMM d, yyyy" else "d MMM yyyy",
            shortDatePattern = if (monthFirst) "MM/dd/yyyy" else "dd/MM/yyyy",
            dayPattern = if (monthFirst) "EEE, MMM d" else "EEE, d MMM",
            timePattern = if (clock24) "HH:mm" else "h:mm a",
            sourcePattern = SOURCE_PATTERN,
            weekStart = weekStart
        )
    }

    /**
     * Text shown to the user writes the day period in lower case: "3:04 PM" becomes "3:04 pm".
     */
    @JvmStatic
    fun toDisplay(text: String): String = text.replace(MERIDIEM, { it.value.lowercase(Locale.ROOT) })

    /**
     * The word boundaries leave AM or PM inside longer words, such as "AMPLE", untouched.
     */
    private val MERIDIEM = Regex("\\b(AM|PM)\\b")

    /**
     * toPattern exists only on SimpleDateFormat; any other DateFormat yields an empty pattern,
     * which means day-first and a 12-hour clock.
     */
    private fun localizedPattern(format: DateFormat): String =
        (format as? SimpleDateFormat)?.toPattern().orEmpty()
}
