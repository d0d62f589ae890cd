/*
 * Gson fills the private fields by reflection, and the accessors return them unchanged, so callers
 * must handle null at both the data level and the event_counts level.
 */
package app.calendar.remote

import com.google.gson.annotations.SerializedName

/**
 * The calendar payload: data.event_counts maps a day ("yyyy-MM-dd") to the number of events on
 * it. Missing keys stay null.
 */
class CalendarResponse(
    @SerializedName("data")
    private val data: CalendarData? = null
) {
    fun data(): CalendarData? = data

    class CalendarData(
        @SerializedName("event_counts")
        private val eventCounts: Map<String, Int>? = null
    ) {
        fun eventCounts(): Map<String, Int>? = eventCounts
    }
}
