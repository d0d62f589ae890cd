/*
 * Dagger factory that builds a new FeedMapper, with its own NewsMapper, on every get;
 * InstanceHolder holds the single factory.
 */
package livefeedmapper;

import app.feeds.mapper.FeedMapper;
import app.news.model.NewsMapper;

/** Builds the live feed's mapper of posts (news posts through the news mapper). */
public final class LiveFeedMapper implements dagger.internal.Factory<FeedMapper> {
    @Override
    public FeedMapper get() {
        return new FeedMapper(new NewsMapper());
    }

    public static final class InstanceHolder {
        public static final LiveFeedMapper INSTANCE = new LiveFeedMapper();
    }
}
