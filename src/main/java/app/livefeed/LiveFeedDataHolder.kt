/*
 * A paging factory that makes a new LiveFeedSource whenever one is requested, using the filter set
 * at that moment.
 */
package app.livefeed

import app.feeds.FeedGateway
import app.pagination.BasePagedDataSource
import app.pagination.PaginationFactory

/**
 * Builds the live feed's paged sources. Set [filterId] and invalidate to load the albums of
 * another filter from the first page.
 */
class LiveFeedDataHolder internal constructor(
    private val gateway: FeedGateway
) : PaginationFactory() {

    var filterId: Long? = null

    /**
     * filterId is read at creation, so a change reaches only sources created afterwards.
     */
    override fun createBasePagedDataSource(): BasePagedDataSource<*, *> = LiveFeedSource(gateway, filterId)
}
