/*
 * Declares the news list request for Retrofit. A null filterId leaves filter_id out of the query,
 * while page_no and page_size are always sent.
 */
package news.api

import app.news.NewsArticlesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NewsApi {

    /**
     * The bracketed section id is literal text in the path, filled in by the school path
     * interceptor. filter_id narrows the list to one news category.
     */
    @GET("v2/s/[section_id]/news.json")
    suspend fun fetchNews(
        @Query("filter_id") filterId: Long?,
        @Query("page_no") page: Int,
        @Query("page_size") pageSize: Int
    ): Response<NewsArticlesResponse>
}
