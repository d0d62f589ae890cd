/*
 * Supplies a ClassesDataSource chosen by the case number fixed at construction, and takes a fresh
 * BehaviorApi from the provider on each call.
 */
package datasource;

import app.classes.source.ClassesDataSource;
import app.classes.source.ClassesRemoteDataSource;
import behavior.api.BehaviorApi;

import javax.inject.Provider;

/**
 * Case-indexed data source factory of the rooms screens. Case 4 builds the behavior screens'
 * ClassesDataSource over the screen's BehaviorApi.
 */
public final class DataSourceSwitchingFactory implements dagger.internal.Factory<ClassesDataSource> {
    private final Provider<BehaviorApi> apiProvider;

    /**
     * Fixed for the life of the instance; it picks the branch taken in get().
     */
    private final int id;

    public DataSourceSwitchingFactory(Provider<BehaviorApi> apiProvider, int id) {
        this.apiProvider = apiProvider;
        this.id = id;
    }

    @Override
    public ClassesDataSource get() {
        switch (id) {
            case 4:
                // Every call builds a new data source instead of reusing an earlier one.
                return new ClassesRemoteDataSource(apiProvider.get());
            default:
                // Any other case number fails at once, with the number carried in the error.
                throw new AssertionError(id);
        }
    }
}
