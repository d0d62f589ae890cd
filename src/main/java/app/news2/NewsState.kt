/*
 * Holds the paging position, page size and loaded articles for the news list.
 */
package app.news2

import com.branelor.media.news.provider.domain.models.NewsArticle

class NewsState (
    val page: Int = 1,
    val pageSize: Int = 1,
    val directory: List<NewsArticle> = emptyList()
)
