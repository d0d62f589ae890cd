/*
 * Stateless: every get() builds another NewsMapper, and InstanceHolder.INSTANCE gives all callers
 * the same factory object.
 */
package news.mapper;

import app.news.model.NewsMapper;

/** Builds the news repository's mapper of articles. */
public final class NewsMapperFactory implements dagger.internal.Factory<NewsMapper> {
    @Override
    public NewsMapper get() {
        return new NewsMapper();
    }

    public static final class InstanceHolder {
        public static final NewsMapperFactory INSTANCE = new NewsMapperFactory();
    }
}
