/*
 * Builds an EventsPage from the list response: each EventResponse goes through map into a
 * FormItem, whose timestamp comes from timestampOf, and the page count and total come from
 * pageRange.
 */
package app.events.mapper

import app.factory.FormItem
import app.factory.EventsPage
import app.pagination.pageRange
import events.data.EventResponse
import events.data.EventsListResponse
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Turns the events payload into pages of events. Null strings become empty strings; the
 * timestamp is read from the ISO start ("yyyy-MM-dd'T'HH:mm:ss", or a bare date for all-day
 * events) and is 0 when it cannot be read.
 */
class EventsMapper {

    fun mapPage(response: EventsListResponse?, page: Int, pageSize: Int): EventsPage {
        // A null response or a null events list gives an empty page, with counts left to
        // pageRange.
        val events = response?.events.orEmpty().map { map(it) }
        val range = pageRange(response?.meta, events.size, page)
        return EventsPage(
            pageCount = range.pageCount,
            totalCount = range.totalItems,
            events = events
        )
    }

    /**
     * id falls back to 0 and url stays nullable; allDay and private are passed through unchanged.
     */
    fun map(event: EventResponse): FormItem = FormItem(
        id = event.id ?: 0L,
        title = event.title.orEmpty(),
        location = event.venue.orEmpty(),
        description = event.description.orEmpty(),
        allDay = event.all_day,
        formattedStart = event.formatted_start.orEmpty(),
        formattedEnd = event.formatted_end.orEmpty(),
        latitude = event.latitude.orEmpty(),
        longitude = event.longitude.orEmpty(),
        startDate = event.start.orEmpty(),
        endDate = event.end.orEmpty(),
        category = event.category.orEmpty(),
        isPrivate = event.private,
        timestamp = timestampOf(event.start),
        url = event.url
    )

    fun timestampOf(isoDate: String?): Long {
        if (isoDate.isNullOrEmpty()) return 0L
        // The length picks the pattern: "2024-05-01" (10 characters) is parsed as local midnight,
        // while "2024-05-01T18:30:00" is parsed as a local date-time.
        val pattern = if (isoDate.length > 10) "yyyy-MM-dd'T'HH:mm:ss" else "yyyy-MM-dd"
        return try {
            // A new SimpleDateFormat is made on each call, since that class is not thread-safe.
            // Because of the default time zone, the same string gives different millis in
            // different zones.
            SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getDefault() }
                .parse(isoDate)?.time ?: 0L
        } catch (e: ParseException) {
            // Text that does not fit the pattern, such as "May 1", yields 0, the same as a missing
            // start.
            0L
        }
    }
}
