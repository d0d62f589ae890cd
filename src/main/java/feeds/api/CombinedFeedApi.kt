package feeds.api

import h4.CombinedFeedItems
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CombinedFeedApi {

    /**
     * Section id fills the path; filter, page and page size are optional query parameters.
     */
    @GET("v2/s/{section_id}/combined_feeds.json")
    suspend fun fetchCombinedFeeds(
        @Path("section_id") sectionId: Long,
        @Query("filter_id") filterId: Long?,
        @Query("page_no") page: Int?,
        @Query("page_size") pageSize: Int?
    ): Response<CombinedFeedItems>
}
