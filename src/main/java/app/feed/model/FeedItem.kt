package app.feed.model

import java.io.Serializable

/**
 * A row of the news and feed lists: a news article or a live-feed album. baseId identifies the
 * row across pages. Serializable, so an item can travel in navigation arguments.
 */
abstract class FeedItem(val baseId: Long) : Serializable
