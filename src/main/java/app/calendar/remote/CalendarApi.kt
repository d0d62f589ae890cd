/*
 * Declares one Retrofit suspend call that returns the calendar payload. A null filterIds leaves
 * the filter_ids parameter out of the URL, because Retrofit skips null @Query values.
 */
package app.calendar.remote

import retrofit2.http.GET
import retrofit2.http.Query

interface CalendarApi {

    /**
     * Event counts per day for the section's calendar. filter_ids is a bracketed id list such as
     * "[4,7]" (absent for all categories); limit caps the number of days returned.
     */
    @GET("v2/s/[section_id]/events/calendar.json")
    suspend fun getEvents(
        @Query("filter_ids") filterIds: String?,
        @Query("limit") limit: Int
    ): CalendarResponse
}
