/*
 * Retrofit interface for the paged athletics schedule. The call is a suspend function that returns
 * the whole Response, so callers must check the HTTP status and a possibly null body themselves.
 */
package athletics

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AthleticsAPI {

    /**
     * One page of the section's games and scores. filter_ids is a bracketed id list such as
     * "[3,7]" (absent for all teams); date (yyyy-MM-dd) keeps the games from that day on. The
     * bracketed section id is filled in by the school path interceptor.
     */
    @GET("v2/s/[section_id]/athletics.json")
    suspend fun fetchSchedules(
        @Query("filter_ids") filterIds: String?,
        @Query("date") date: String?,
        @Query("page_no") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<AthleticsScheduleResponse>
}
