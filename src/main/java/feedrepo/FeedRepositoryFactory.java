/*
 * Builds the combined feed's PagingRepository from an API provider and a mapper provider, using
 * the int id fixed at construction.
 */
package feedrepo;

import app.feeds.mapper.FeedMapper;
import app.paging.data.PagingRepository;
import feeds.api.CombinedFeedApi;

import javax.inject.Provider;

/** Case-indexed factory; case 0 is the combined feed's repository over its API and mapper. */
public final class FeedRepositoryFactory implements dagger.internal.Factory<PagingRepository> {
    private final Provider<CombinedFeedApi> api;

    private final Provider<FeedMapper> mapper;

    /**
     * Only 0 is handled; any other id throws AssertionError, carrying the id, in get().
     */
    private final int id;

    public FeedRepositoryFactory(Provider<CombinedFeedApi> api, Provider<FeedMapper> mapper, int id) {
        this.api = api;
        this.mapper = mapper;
        this.id = id;
    }

    @Override
    public PagingRepository get() {
        switch (id) {
            case 0:
                // Each call resolves both providers and returns a new repository.
                return new PagingRepository(api.get(), mapper.get());
            default:
                throw new AssertionError(id);
        }
    }
}
