/*
 * A paged source for the live feed. Each page request becomes a FeedLoader flow for that page,
 * filter and size. The loaded FeedPage then supplies its sections as items and its totals to the
 * paging base class.
 */
package app.livefeed

import app.core.State
import app.feeds.FeedGateway
import app.feeds.FeedLoader
import app.feeds.model.FeedPage
import app.feeds.model.FeedSection
import app.pagination.BasePagedDataSource
import kotlinx.coroutines.flow.Flow

/**
 * Paged source of the live feed's albums, narrowed to [filterId] when one is set.
 */
class LiveFeedSource internal constructor(
    private val gateway: FeedGateway,
    private val filterId: Long?
) : BasePagedDataSource<FeedSection, FeedPage>() {

    // Size of the pages asked for, to count the pages from the total
    @Volatile
    private var pageSize = 0

    override fun fetchPage(page: Int, pageSize: Int): Flow<State<FeedPage>> {
        // The size is stored before loading so getPageCount can use it. @Volatile lets the thread
        // that later reads the count see the write. The last fetch's size wins.
        this.pageSize = pageSize
        return FeedLoader(gateway, page, filterId, pageSize).flow
    }

    /**
     * The page's sections are used as they are, in the order given.
     */
    override fun mapToItems(domain: FeedPage): List<FeedSection> = domain.sections

    /**
     * The total is the server's count of albums, not the number loaded.
     */
    override fun getTotalCount(data: FeedPage): Int = data.totalItems

    /**
     * With 45 albums in pages of 20 there are 3 pages; before any page size is known, only the
     * page loaded counts.
     */
    override fun getPageCount(data: FeedPage): Int =
        if (pageSize > 0) (data.totalItems + pageSize - 1) / pageSize else data.pagination
}
