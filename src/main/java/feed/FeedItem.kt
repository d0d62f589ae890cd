package feed

/** FeedItem under the name the first commit imports it by. */
typealias FeedItem = app.feed.model.FeedItem
