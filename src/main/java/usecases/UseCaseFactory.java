/*
 * Builds either of two objects from the same single provider, chosen by the id set at
 * construction. Any other id throws an AssertionError with the id.
 */
package usecases;

import app.badges.BadgeRepository;
import app.badges.BadgesNotifier;
import app.paging.PagingFactory;
import app.paging.data.PagingRepository;

import javax.inject.Provider;

/**
 * Case-indexed factory: case 0 the combined feed's pages over its repository, case 1 the badges
 * notifier over the badges repository.
 */
public final class UseCaseFactory implements dagger.internal.Factory {
    /**
     * Raw and shared by both cases: its value is cast to PagingRepository for case 0 and to
     * BadgeRepository for case 1, so each instance must be given the provider that matches its id.
     */
    private final Provider provider;

    private final int id;

    public UseCaseFactory(Provider provider, int id) {
        this.provider = provider;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new PagingFactory((PagingRepository) provider.get());
            case 1:
                return new BadgesNotifier((BadgeRepository) provider.get());
            default:
                throw new AssertionError(id);
        }
    }
}
