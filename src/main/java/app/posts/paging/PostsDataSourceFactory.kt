package app.posts.paging

import app.pagination.PaginationFactory
import app.pagination.TokenBaseListDataSource
import app.stream.data.StreamsRepository
import app.stream.ui.AttachmentMapper
import app.stream.ui.PostFilter

class PostsDataSourceFactory(
    private val repository: StreamsRepository,
    private val mapper: AttachmentMapper
) : PaginationFactory<ClassPostViewDto>(1) {

    /**
     * Never reassigned here, so every data source is created with all posts.
     */
    private var postFilter: PostFilter = PostFilter.ALL_POSTS

    override fun createSecondaryDataSource(): TokenBaseListDataSource<ClassPostViewDto> {
        return StreamsDataSource(repository, mapper, postFilter)
    }

}
