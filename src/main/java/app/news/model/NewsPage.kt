package app.news.model

import com.branelor.media.news.ui.model.NewsUI

/**
 * One loaded page of news, with the number of pages and of articles on the server.
 */
data class NewsPage(
    val pageCount: Int = 0,
    val totalCount: Int = 0,
    val articles: List<NewsUI> = emptyList()
)
