/*
 * get() makes a new NewsMapper on each call and keeps no state, so the single
 * InstanceHolder.INSTANCE can be shared by every user.
 */
package news.domain;

import app.news.model.NewsMapper;

/** Builds the news screen's mapper of articles to their rows. */
public final class NewsItemMapperFactory implements dagger.internal.Factory<NewsMapper> {
    @Override
    public NewsMapper get() {
        return new NewsMapper();
    }

    public static final class InstanceHolder {
        public static final NewsItemMapperFactory INSTANCE = new NewsItemMapperFactory();
    }
}
