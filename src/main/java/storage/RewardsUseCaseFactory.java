/*
 * Builds the class rewards use case from the classes data source, choosing what to build by the id
 * fixed at construction.
 */
package storage;

import app.classes.source.ClassesDataSource;
import domain.FetchClassRewardsUseCase;

import javax.inject.Provider;

/**
 * Case-indexed use-case factory. Case 1 builds the class's rewards use case over the behavior
 * data source.
 */
public final class RewardsUseCaseFactory implements dagger.internal.Factory<FetchClassRewardsUseCase> {
    private final Provider<ClassesDataSource> dataSourceProvider;

    /**
     * Only 1 is handled; any other id makes get throw AssertionError carrying the id.
     */
    private final int id;

    public RewardsUseCaseFactory(Provider<ClassesDataSource> dataSourceProvider, int id) {
        this.dataSourceProvider = dataSourceProvider;
        this.id = id;
    }

    @Override
    public FetchClassRewardsUseCase get() {
        switch (id) {
            case 1:
                // Makes a new use case per call, over the data source the provider returns at that
                // moment.
                return new FetchClassRewardsUseCase(dataSourceProvider.get());
            default:
                throw new AssertionError(id);
        }
    }
}
