package app.posts.paging

/** The stream's data-source factory under the name the stream view model imports. */
typealias StreamsPostsDataSourceFactory = PostsDataSourceFactory
