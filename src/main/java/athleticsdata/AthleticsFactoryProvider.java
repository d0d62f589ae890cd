/*
 * Typed factory keyed by a case id. With id 0, each get builds a new AthleticsFactory from
 * whatever the repository and mapper providers return at that moment; any other id throws an
 * AssertionError carrying it. The providers are read only when get runs, never at construction.
 */
package athleticsdata;

import app.athletics.AthleticsFactory;
import app.athletics.data.AthleticsRepository;
import app.athletics.domain.AthleticsMapper;

import javax.inject.Provider;

/** Case-indexed factory; case 0 is the athletics games' paging source factory. */
public final class AthleticsFactoryProvider implements dagger.internal.Factory<AthleticsFactory> {
    private final Provider<AthleticsRepository> repository;

    private final Provider<AthleticsMapper> mapper;

    private final int id;

    public AthleticsFactoryProvider(Provider<AthleticsRepository> repository, Provider<AthleticsMapper> mapper, int id) {
        this.repository = repository;
        this.mapper = mapper;
        this.id = id;
    }

    @Override
    public AthleticsFactory get() {
        switch (id) {
            case 0:
                return new AthleticsFactory(repository.get(), mapper.get());
            default:
                throw new AssertionError(id);
        }
    }
}
