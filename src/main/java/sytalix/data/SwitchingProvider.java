/*
 * Builds the class info use case on each get from its two providers, reading both at that moment.
 * An id other than 2 throws an AssertionError with the id.
 */
package sytalix.data;

import app.classes.remote.ClassesRepository;
import classinfo.data.ClassInfoRepository;
import classinfo.domain.ClassInfoUseCase;

import javax.inject.Provider;

/** Case-indexed factory; case 2 is the class info use case (the repository, the selected class). */
public final class SwitchingProvider implements dagger.internal.Factory {
    /**
     * Raw, untyped providers: only the casts in get fix their types, so a provider of the wrong
     * kind shows up there as a ClassCastException.
     */
    private final Provider repository;

    private final Provider classesRepository;

    private final int id;

    public SwitchingProvider(Provider repository, Provider classesRepository, int id) {
        this.repository = repository;
        this.classesRepository = classesRepository;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 2:
                return new ClassInfoUseCase((ClassInfoRepository) repository.get(), (ClassesRepository) classesRepository.get());
            default:
                throw new AssertionError(id);
        }
    }
}
