/*
 * Holds the live-feed API and mapper that FeedLoader receives together.
 */
package app.feeds

import app.feeds.mapper.FeedMapper
import app.network.live.LiveFeedApi

internal class FeedGateway(
    val api: LiveFeedApi,
    val mapper: FeedMapper
)
