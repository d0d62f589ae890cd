/*
 * Builds the month pages the calendar shows. CalendarMonths turns a year into twelve CalendarMonth
 * values whose grids are padded to full weeks, and withYear grows a loaded list by a whole year at
 * either end. Dates and keys are formatted in Locale.US so they compare as plain strings, while
 * labels use the given locale.
 */
package calendarmodel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A page of the month calendar: "YYYY-MM", its label ("May 2024") and its grid of days, one row a
 * week, starting on the configured first day of the week. Cells before the first and after the
 * last day of the month are blank (date "").
 */
data class CalendarMonth(
    val yearMonth: String,
    val label: String,
    val days: List<CalendarDay>
)

/**
 * A cell of the grid: its date ("yyyy-MM-dd", empty for a blank cell) and day of the month.
 */
data class CalendarDay(val date: String, val dayOfMonth: Int) {
    /**
     * Blank cells carry day 0 and are the only cells built with an empty date.
     */
    val isBlank: Boolean get() = date.isEmpty()
}

object CalendarMonths {

    /**
     * The day a week starts on, from the setting's "mon", "sat" or "sun"; anything else is Sunday.
     */
    fun firstDayOfWeek(weekStart: String?): Int = when (weekStart) {
        "mon" -> Calendar.MONDAY
        "sat" -> Calendar.SATURDAY
        else -> Calendar.SUNDAY
    }

    /** The twelve months of [year], January first. */
    fun yearOf(year: Int, firstDayOfWeek: Int, locale: Locale = Locale.getDefault()): List<CalendarMonth> =
        (0 until 12).map { month(year, it, firstDayOfWeek, locale) }

    /**
     * The month [month] (0 = January) of [year]. The grid is padded to whole weeks, so May 2024
     * (starting on a Wednesday) with weeks from Sunday opens with three blank cells.
     */
    fun month(year: Int, month: Int, firstDayOfWeek: Int, locale: Locale = Locale.getDefault()): CalendarMonth {
        // clear() drops the time fields of now, so only year, month and day 1 are set; without it,
        // the current hour and minutes would remain.
        val calendar = Calendar.getInstance(locale).apply {
            clear()
            set(year, month, 1)
        }
        // Blank cells before day 1. A month starting on Wednesday (4) with weeks from Monday (2)
        // gives (4 - 2 + 7) % 7 = 2. The + 7 keeps the result non-negative, so Sunday (1) with
        // weeks from Monday gives 6.
        val lead = (calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7
        // 28 to 31, leap years included.
        val length = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        val days = ArrayList<CalendarDay>()
        repeat(lead) { days.add(CalendarDay("", 0)) }
        for (day in 1..length) {
            days.add(CalendarDay(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day), day))
        }
        // Trailing blanks fill up to a multiple of 7, e.g. 3 leading blanks + 31 days = 34 cells,
        // padded to 35.
        while (days.size % 7 != 0) days.add(CalendarDay("", 0))
        // The label is display text in the given locale, while the keys stay in Locale.US.
        val label = SimpleDateFormat("MMMM yyyy", locale).format(calendar.time)
        return CalendarMonth(String.format(Locale.US, "%04d-%02d", year, month + 1), label, days)
    }

    /**
     * Adds the months of [year] before or after [months], keeping them in order; a year already
     * present is not added twice.
     */
    fun withYear(months: List<CalendarMonth>, year: Int, firstDayOfWeek: Int, before: Boolean): List<CalendarMonth> {
        val prefix = String.format(Locale.US, "%04d-", year)
        // A year counts as loaded if any month has its prefix, so a partly present year is not
        // completed.
        if (months.any { it.yearMonth.startsWith(prefix) }) return months
        val added = yearOf(year, firstDayOfWeek)
        // Nothing is sorted, so months stay in order only if the caller adds the year just before
        // or just after the loaded range, e.g. 2022 before 2023 to 2024.
        return if (before) added + months else months + added
    }

    /**
     * Groups days by month ("YYYY-MM"), for example the days with events.
     */
    fun byMonth(dates: Collection<String>): Map<String, List<String>> =
        dates.filter { it.length >= 7 }.sorted().groupBy { it.substring(0, 7) }
}
