/*
 * One Factory class serves several bindings, told apart by the id given at construction. Every get
 * call asks the provider for its object and derives the result from it. Any id other than 1 or 3
 * throws AssertionError.
 */
package bindings;

import app.classes.remote.ClassesApi;
import com.branelor.db.BlackHatDb;
import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Case-indexed factory: case 1 the school app's device DAO of the app database, case 3 the rooms
 * API's classes service.
 */
public final class ModuleFactory implements dagger.internal.Factory {
    private final Object module;

    private final Provider provider;

    private final int id;

    public ModuleFactory(Object module, Provider provider, int id) {
        this.module = module;
        this.provider = provider;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                // The casts assume a BlackHatDb provider for id 1 and a Retrofit provider for id
                // 3; any other pairing fails with ClassCastException in get.
                return ((BlackHatDb) provider.get()).getTertiaryDao();
            case 3:
                return ((Retrofit) provider.get()).create(ClassesApi.class);
            default:
                throw new AssertionError(id);
        }
    }
}
