/*
 * Produces a staff data factory from a directory repository and a staff mapper, choosing what to
 * build by the id fixed at construction.
 */
package staffdomain;

import directory.data.DirectoryRepository;
import staff.StaffDataFactory;
import staffmapper.StaffDataMapper;

import javax.inject.Provider;

/** Case-indexed factory; case 1 is the staff directory's paging source factory. */
public final class StaffDataFactoryProvider implements dagger.internal.Factory<StaffDataFactory> {
    private final Provider<DirectoryRepository> repository;

    private final Provider<StaffDataMapper> mapper;

    /**
     * Selects the branch in get. Only 1 is handled, and a wrong id fails on the first get rather
     * than at construction.
     */
    private final int id;

    public StaffDataFactoryProvider(Provider<DirectoryRepository> repository, Provider<StaffDataMapper> mapper, int id) {
        this.repository = repository;
        this.mapper = mapper;
        this.id = id;
    }

    @Override
    public StaffDataFactory get() {
        switch (id) {
            case 1:
                // Each call makes a new factory over whatever the two providers return then.
                return new StaffDataFactory(repository.get(), mapper.get());
            default:
                throw new AssertionError(id);
        }
    }
}
