/*
 * Builds the student notes use case from the classes data source, choosing what to build by the id
 * fixed at construction.
 */
package storage;

import app.classes.source.ClassesDataSource;
import domain.FetchStudentNotesUseCase;

import javax.inject.Provider;

/**
 * Case-indexed use-case factory. Case 1 builds the student's notes use case over the behavior
 * data source.
 */
public final class NotesUseCaseFactory implements dagger.internal.Factory<FetchStudentNotesUseCase> {
    private final Provider<ClassesDataSource> dataSourceProvider;

    /**
     * Only 1 is handled; any other id makes get throw AssertionError carrying the id.
     */
    private final int id;

    public NotesUseCaseFactory(Provider<ClassesDataSource> dataSourceProvider, int id) {
        this.dataSourceProvider = dataSourceProvider;
        this.id = id;
    }

    @Override
    public FetchStudentNotesUseCase get() {
        switch (id) {
            case 1:
                // Makes a new use case per call, over the data source the provider returns at that
                // moment.
                return new FetchStudentNotesUseCase(dataSourceProvider.get());
            default:
                throw new AssertionError(id);
        }
    }
}
