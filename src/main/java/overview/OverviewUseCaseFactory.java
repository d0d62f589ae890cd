/*
 * With id 2, each get() reads the data source from its provider and wraps it in a new
 * FetchStudentOverviewUseCase. Any other id throws AssertionError with the id, so the factory is
 * only usable when built with 2 as its first argument.
 */
package overview;

import app.classes.source.ClassesDataSource;
import domain.FetchStudentOverviewUseCase;

import javax.inject.Provider;

/**
 * Case-indexed use-case factory (the case comes first). Case 2 builds the student's behavior
 * overview use case over the behavior data source.
 */
public final class OverviewUseCaseFactory implements dagger.internal.Factory<FetchStudentOverviewUseCase> {
    private final int id;

    private final Provider<ClassesDataSource> dataSourceProvider;

    public OverviewUseCaseFactory(int id, Provider<ClassesDataSource> dataSourceProvider) {
        this.id = id;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public FetchStudentOverviewUseCase get() {
        switch (id) {
            case 2:
                return new FetchStudentOverviewUseCase(dataSourceProvider.get());
            default:
                throw new AssertionError(id);
        }
    }
}
