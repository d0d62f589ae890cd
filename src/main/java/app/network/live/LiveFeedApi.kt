/*
 * Fetches one page of the live feed with Retrofit. A null filter_id drops that query parameter,
 * while page_no and page_size are always sent.
 */
package app.network.live

import livefeed.AttachmentsPageResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface LiveFeedApi {

    @GET("v2/s/[section_id]/live_feeds.json")
    suspend fun fetchLiveFeeds(
        @Query("filter_id") filter_id: Long?,
        @Query("page_no") page: Int,
        @Query("page_size") page_size: Int
    ): Response<AttachmentsPageResponse>
}
