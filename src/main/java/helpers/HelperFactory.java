package helpers;

import com.branelor.db.BlackHatDb;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/** Case-indexed factory; case 2 is the notification groups DAO of the app database. */
public final class HelperFactory implements dagger.internal.Factory {
    private final Object module;

    private final Provider provider;

    private final int id;

    public HelperFactory(Object module, Provider provider, int id) {
        this.module = module;
        this.provider = provider;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 2:
                return Preconditions.checkNotNullFromProvides(((BlackHatDb) provider.get()).scheduleDao());
            default:
                throw new AssertionError(id);
        }
    }
}
