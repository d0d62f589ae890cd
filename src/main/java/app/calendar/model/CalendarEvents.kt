package app.calendar.model

/**
 * The days ("yyyy-MM-dd") that have events, as the calendar marks them.
 */
data class CalendarEvents(val list: List<String> = emptyList())
