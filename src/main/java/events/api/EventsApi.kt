/*
 * Retrofit interface for the paged events list, called from a coroutine. Retrofit leaves a null
 * filterId or date out of the query, so only page_size and page_no are always sent.
 */
package events.api

import events.data.EventsListResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface EventsApi {

    /**
     * One page of the section's events, soonest first. filter_id narrows them to one category;
     * date (yyyy-MM-dd) keeps the events from that day on (from today when absent). The bracketed section id is filled in by the school path
     * interceptor.
     */
    @GET("v2/s/[section_id]/events.json")
    suspend fun getEvents(
        @Query("filter_id") filterId: Long?,
        @Query("date") date: String?,
        @Query("page_size") pageSize: Int,
        @Query("page_no") page: Int
    ): EventsListResponse
}
