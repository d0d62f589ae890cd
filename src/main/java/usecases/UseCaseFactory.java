package usecases;

import app.badges.BadgeRepository;
import app.badges.BadgesNotifier;

import javax.inject.Provider;

/** Case-indexed factory; case 1 is the badges notifier over the badges repository. */
public final class UseCaseFactory implements dagger.internal.Factory {
    private final Provider provider;

    private final int id;

    public UseCaseFactory(Provider provider, int id) {
        this.provider = provider;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                return new BadgesNotifier((BadgeRepository) provider.get());
            default:
                throw new AssertionError(id);
        }
    }
}
