package app.feeds.model

/**
 * One loaded page of the live feed: its page number, the total number of albums and the albums.
 */
data class FeedPage(
    val pagination: Int = 0,
    val totalItems: Int = 0,
    val sections: List<FeedSection> = emptyList()
)
