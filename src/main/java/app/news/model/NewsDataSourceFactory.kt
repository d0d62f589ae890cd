/*
 * Creates the news list's paged sources and replaces them when the list must reload. Each
 * invalidation makes PaginationFactory ask for a new source, and that source is built with the
 * category set at that moment. sourceLiveData exposes the current source as its concrete type.
 */
package app.news.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.pagination.BasePagedDataSource
import app.pagination.PaginationFactory
import news.repository.NewsRepository

/**
 * Builds the news list's paged sources. Set [selectedGroupId] (a category) and call [refresh] to
 * load the list again from its first page.
 */
class NewsDataSourceFactory(
    private val repository: NewsRepository
) : PaginationFactory() {

    /**
     * This is read only when a source is created, so changing it has no effect on the list until
     * refresh is called.
     */
    var selectedGroupId: Long? = null

    /** The source currently serving the list. */
    val sourceLiveData: LiveData<NewsPagingSource> =
        pagedStateLiveData.map { it as NewsPagingSource }

    /**
     * A new NewsPagingSource is built on each invalidation, carrying the current selectedGroupId;
     * older sources keep the filter they were built with.
     */
    override fun createBasePagedDataSource(): BasePagedDataSource<*, *> =
        NewsPagingSource(repository, selectedGroupId)

    /**
     * Invalidating makes the factory build a new source, which loads the list again from its first
     * page.
     */
    fun refresh() = invalidate()

    /**
     * Delegates to the base factory's clearJobs.
     */
    fun clearCoroutineJobs() = clearJobs()
}
