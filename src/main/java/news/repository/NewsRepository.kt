/*
 * fetchPage hands its arguments straight to the api and returns the raw Response, so the caller
 * reads the status and body itself. The mapper is exposed for callers.
 */
package news.repository

import app.news.NewsArticlesResponse
import app.news.model.NewsMapper
import news.api.NewsApi
import retrofit2.Response

/**
 * The news list's source: the api serving its pages and the mapper to list rows.
 */
class NewsRepository(
    val api: NewsApi,
    val mapper: NewsMapper
) {
    suspend fun fetchPage(filterId: Long?, page: Int, pageSize: Int): Response<NewsArticlesResponse> =
        api.fetchNews(filterId, page, pageSize)
}
