/*
 * Dagger factory that builds a new repository on every get, choosing its type by the id given at
 * construction. The same api and mapper providers are cast to the athletics types for case 2 or
 * the directory types for case 3. They must therefore hold matching values, or the cast throws
 * ClassCastException.
 */
package repository;

import app.athletics.data.AthleticsRepository;
import app.athletics.domain.AthleticsMapper;
import athletics.AthleticsAPI;
import directory.data.DirectoryApi;
import directory.data.DirectoryRepository;
import directorymapping.DirectoryMapper;

import javax.inject.Provider;

/**
 * Case-indexed factory of the media screens' repositories over their APIs: case 2 the athletics
 * games, case 3 the staff directory.
 */
public final class RetrofitProviderFactory implements dagger.internal.Factory {
    private final Provider api;

    private final Provider mapper;

    private final int id;

    public RetrofitProviderFactory(Provider api, Provider mapper, int id) {
        this.api = api;
        this.mapper = mapper;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 2:
                return new AthleticsRepository((AthleticsAPI) api.get(), (AthleticsMapper) mapper.get());
            case 3:
                return new DirectoryRepository((DirectoryApi) api.get(), (DirectoryMapper) mapper.get());
            default:
                throw new AssertionError(id);
        }
    }
}
