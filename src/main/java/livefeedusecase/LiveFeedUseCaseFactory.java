/*
 * Dagger factory keyed by id; each get with id 0 makes a new LiveFeedDataHolder over whatever
 * repository.get() returns then.
 */
package livefeedusecase;

import app.feeds.FeedGateway;
import app.livefeed.LiveFeedDataHolder;

import javax.inject.Provider;

/** Case-indexed factory; case 0 is the live feed's pages over its repository. */
public final class LiveFeedUseCaseFactory implements dagger.internal.Factory<LiveFeedDataHolder> {
    private final Provider<FeedGateway> repository;

    private final int id;

    public LiveFeedUseCaseFactory(Provider<FeedGateway> repository, int id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public LiveFeedDataHolder get() {
        switch (id) {
            case 0:
                return new LiveFeedDataHolder(repository.get());
            default:
                // Any other id fails at once with an AssertionError naming it.
                throw new AssertionError(id);
        }
    }
}
