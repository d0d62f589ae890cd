package app.news.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.pagination.BasePagedDataSource
import app.pagination.PaginationFactory
import news.repository.NewsRepository

/**
 * Builds the news list's paged sources. Set [filterId] and call [refresh] to load another
 * category from its first page.
 */
class NewsDataSourceFactory(
    private val repository: NewsRepository
) : PaginationFactory() {

    var filterId: Long? = null

    /** The source currently serving the list. */
    val sourceLiveData: LiveData<NewsPagingSource> =
        pagedStateLiveData.map { it as NewsPagingSource }

    override fun createBasePagedDataSource(): BasePagedDataSource<*, *> =
        NewsPagingSource(repository, filterId)

    fun refresh() = invalidate()

    fun clearCoroutineJobs() = clearJobs()
}
