/*
 * Loads one page of news from the network as a NetworkBoundResource and never reads or writes a
 * disk cache. The repository's mapper turns the response into a NewsPage. pageRange works out the
 * page and item totals from the response's meta, the number of articles returned and the requested
 * page.
 */
package app.news.model

import app.domain.resource.NetworkBoundResource
import app.news.NewsArticlesResponse
import app.pagination.pageRange
import news.repository.NewsRepository
import retrofit2.Response

/**
 * Fetches page [page] of the news, narrowed to category [filterId] when one is set. Network only.
 */
class NewsPageFetch(
    private val repository: NewsRepository,
    private val filterId: Long?,
    private val page: Int,
    private val pageSize: Int
) : NetworkBoundResource<NewsPage, Any, NewsArticlesResponse>() {

    /**
     * Returning false keeps the resource from reading disk, so the page always comes from
     * fetchRemote.
     */
    override fun shouldLoadFromDisk(): Boolean = false

    override suspend fun fetchRemote(): Response<NewsArticlesResponse> =
        repository.fetchPage(filterId, page, pageSize)

    /** Nothing is kept on disk: there are no articles until the network answers. */
    override fun fromDisk(disk: Any?): NewsPage = NewsPage()

    /**
     * The totals come from pageRange rather than straight from meta, so a response with missing or
     * partial meta still yields counts.
     */
    override fun fromCloud(cloud: NewsArticlesResponse): NewsPage {
        val articles = repository.mapper.mapAll(cloud.articles)
        val range = pageRange(cloud.meta, articles.size, page)
        return NewsPage(range.pageCount, range.totalItems, articles)
    }
}
