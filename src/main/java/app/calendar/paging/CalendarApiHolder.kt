/*
 * Wraps the calendar API so the event loader can get its client from one holder.
 */
package app.calendar.paging

import app.calendar.remote.CalendarApi

class CalendarApiHolder(
    val calendarAPI: CalendarApi
)
