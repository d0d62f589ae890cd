/*
 * Each get() builds a new ClassworkFilter from the current values of the api and classes
 * repository providers. What it builds is chosen by the id fixed at construction.
 */
package classworkdata;

import app.classes.remote.ClassesRepository;
import app.classwork.filter.ClassworkFilter;
import app.classwork.network.ClassworkApi;

import javax.inject.Provider;

/**
 * Case-indexed factory; case 0 is the classwork list's pages (the selected class's assignments and
 * assessments through the classwork API).
 */
public final class ClassworkRepositoryFactory implements dagger.internal.Factory<ClassworkFilter> {
    private final Provider<ClassworkApi> api;

    private final Provider<ClassesRepository> classesRepository;

    /**
     * Only 0 is handled; any other id makes every get() throw an AssertionError carrying that id.
     */
    private final int id;

    public ClassworkRepositoryFactory(Provider<ClassworkApi> api, Provider<ClassesRepository> classesRepository, int id) {
        this.api = api;
        this.classesRepository = classesRepository;
        this.id = id;
    }

    @Override
    public ClassworkFilter get() {
        switch (id) {
            case 0:
                return new ClassworkFilter(api.get(), classesRepository.get());
            default:
                throw new AssertionError(id);
        }
    }
}
