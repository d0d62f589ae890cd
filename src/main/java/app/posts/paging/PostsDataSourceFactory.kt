package app.posts.paging

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.pagination.PaginationFactory
import app.pagination.TokenBaseListDataSource
import app.stream.data.StreamsRepository
import app.stream.ui.AttachmentMapper
import app.stream.ui.PostFilter

class PostsDataSourceFactory(
    private val repository: StreamsRepository,
    private val mapper: AttachmentMapper
) : PaginationFactory(1) {

    /**
     * Set by [updatePostType]; every data source is created with the filter set at that time.
     */
    private var postFilter: PostFilter = PostFilter.ALL_POSTS

    override fun createSecondaryDataSource(): TokenBaseListDataSource<*, *> {
        return StreamsDataSource(repository, mapper, postFilter)
    }

    /** The source currently serving the stream. */
    val sourceLiveData: LiveData<StreamsDataSource> = pagedStateLiveData.map { it as StreamsDataSource }

    /** Shows the posts of [filter]: the list loads again from its first page. */
    fun updatePostType(filter: PostFilter) {
        postFilter = filter
        invalidate()
    }

    /** Runs the last failed page load again. */
    fun firstRetry() = retry()

    /** Loads the list again from its first page. */
    fun secondRetry() = invalidate()

    /** Stops the current source's page loads. */
    fun reload() = clearJobs()

}
