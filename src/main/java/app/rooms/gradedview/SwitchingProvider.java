/*
 * Builds one of two view models on demand, from the application and whatever the two providers
 * yield at that call. The id fixed at construction picks the branch in get. The providers are
 * untyped, so each branch casts their values to what its constructor takes, and a mismatched
 * provider fails with ClassCastException when get runs, not when the provider is wired.
 */
package app.rooms.gradedview;

import android.app.Application;

import app.questions.SubmitAssessmentViewModel;
import app.questions.SubmitUiMapper;
import javax.inject.Provider;
import repository.AssessmentRepository;

/**
 * The assessment screens' view models from the application, the assessment repository and a
 * mapper: id 0 builds the graded view's model (mapper: PersonMapper), id 1 the model of the
 * assessment being taken (mapper: SubmitUiMapper).
 */
public final class SwitchingProvider<T> implements Provider<T> {
    private final Application application;
    private final Provider<?> repositoryProvider;
    private final Provider<?> mapperProvider;
    private final int id;

    public SwitchingProvider(Application application, Provider<?> repositoryProvider, Provider<?> mapperProvider, int id) {
        this.application = application;
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        switch (id) {
            case 0:
                return (T) new GradedAssessmentViewModel(application, (AssessmentRepository) repositoryProvider.get(), (PersonMapper) mapperProvider.get());
            case 1:
                return (T) new SubmitAssessmentViewModel(application, (AssessmentRepository) repositoryProvider.get(), (SubmitUiMapper) mapperProvider.get());
            default:
                // Any id other than 0 and 1 fails here, on every get, with the id as the message.
                throw new AssertionError(id);
        }
    }
}
