/*
 * Adapts NewsPageFetch to BasePagedDataSource for one category filter. Each requested page starts
 * its own network fetch, and the base class takes the rows, totals and page count from the
 * resulting NewsPage.
 */
package app.news.model

import app.core.State
import app.pagination.BasePagedDataSource
import com.branelor.media.news.ui.model.NewsUI
import kotlinx.coroutines.flow.Flow
import news.repository.NewsRepository

/**
 * Paged source of the news of one category, or of all when [filterId] is null.
 */
class NewsPagingSource(
    private val repository: NewsRepository,
    private val filterId: Long?
) : BasePagedDataSource<NewsUI, NewsPage>() {

    /**
     * A new fetch is built per page and per size, and its flow reports the loading, success or
     * error states of that one request.
     */
    override fun fetchPage(page: Int, pageSize: Int): Flow<State<NewsPage>> =
        NewsPageFetch(repository, filterId, page, pageSize).flow

    /**
     * The rows of a page are its articles in the order the server returned them.
     */
    override fun mapToItems(domain: NewsPage): List<NewsUI> = domain.articles

    /**
     * The total item count comes from pageRange's totalItems, not from the size of this page.
     */
    override fun getTotalCount(data: NewsPage): Int = data.totalCount

    /**
     * The base class uses this to tell when the last page has been reached.
     */
    override fun getPageCount(data: NewsPage): Int = data.pageCount
}
