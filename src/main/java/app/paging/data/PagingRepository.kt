/*
 * Fetches one page of a section's combined feed, passing the optional filter, page number and page
 * size straight to the api, and returns the raw Retrofit response so callers can check its status.
 */
package app.paging.data

import app.feeds.mapper.FeedMapper
import feeds.api.CombinedFeedApi
import h4.CombinedFeedItems
import retrofit2.Response

/**
 * The combined feed's source: the api that serves its pages and the mapper that turns each entry
 * into a feed row.
 */
class PagingRepository(
    val api: CombinedFeedApi,
    val mapper: FeedMapper
) {
    suspend fun fetchPage(
        sectionId: Long,
        filterId: Long?,
        page: Int,
        pageSize: Int
    ): Response<CombinedFeedItems> = api.fetchCombinedFeeds(sectionId, filterId, page, pageSize)
}
