/*
 * Declares a Retrofit endpoint that fetches one page of a section's combined feed; null filter,
 * page or page size arguments are left out of the query.
 */
package feeds.api

import h4.CombinedFeedItems
import retrofit2.Response as z_2
import retrofit2.http.GET as f_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2

interface CombinedFeedApi {

    @f_2("v2/s/{section_id}/combined_feeds.json")
    suspend fun fetchCombinedFeeds(
        @s_2("section_id") sectionId: Long,
        @t_2("filter_id") filterId: Long?,
        @t_2("page_no") page: Int?,
        @t_2("page_size") pageSize: Int?
    ): z_2<CombinedFeedItems>
}
