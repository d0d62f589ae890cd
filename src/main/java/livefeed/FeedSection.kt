package livefeed

/** FeedSection under the name the first commit imports it by. */
typealias FeedSection = app.feeds.model.FeedSection
