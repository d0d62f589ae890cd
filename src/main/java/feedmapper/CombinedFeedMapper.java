/*
 * Supplies a FeedMapper built around a new NewsMapper; each get() creates both, while the holder
 * keeps one shared factory.
 */
package feedmapper;

import app.feeds.mapper.FeedMapper;
import app.news.model.NewsMapper;

/** Builds the combined feed's mapper of posts (news posts through the news mapper). */
public final class CombinedFeedMapper implements dagger.internal.Factory<FeedMapper> {
    @Override
    public FeedMapper get() {
        return new FeedMapper(new NewsMapper());
    }

    public static final class InstanceHolder {
        public static final CombinedFeedMapper INSTANCE = new CombinedFeedMapper();
    }
}
