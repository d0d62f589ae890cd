/*
 * Supplies the submit assessment screen with its single view model. It uses the same shared
 * switching provider class as the graded assessment screen, but with index 1, fed by the
 * application, an AssessmentRepository supplier and a question-side singleton. inject() places the
 * resulting provider in the fragment's ViewModelFactory next to the activity and app view model
 * providers.
 */
package app.injection2;

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment;
import dagger.android.AndroidInjector;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import app.helpers.ViewModelFactory;
import app.questions.SubmitAssessmentViewModel;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import dagger.internal.DoubleCheck;
import dagger.internal.DaggerCollections;
import javax.inject.Provider;
import assessments.AssessmentApi;
import repository.AssessmentRepository;

public final class SubmitAssessmentSubcomponent implements AndroidInjector {
    public final AppComponent singletonComponent;

    public final MainInjectorComponent activityComponent;

    public Provider<SubmitAssessmentViewModel> viewModelProvider;

    public SubmitAssessmentSubcomponent(
            AppComponent singletonComponent, MainInjectorComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
        // The repository lambda is inline and not scoped, so each call builds a new
        // AssessmentRepository with a fresh Retrofit proxy. application.get() runs during
        // construction. DoubleCheck keeps the resulting view model to one per subcomponent.
        this.viewModelProvider = DoubleCheck.provider(new app.rooms.gradedview.SwitchingProvider<SubmitAssessmentViewModel>(singletonComponent.application.get(), () -> new AssessmentRepository(singletonComponent.retrofit.get().create(AssessmentApi.class)), app.questions.SingletonFactory.InstanceHolder.INSTANCE, 1));
    }

    @Override
    public void inject(Object seedInstance) {
        BaseViewModelFragment fragment = (SubmitAssessmentFragment) seedInstance;
        // Three puts mean the map is never empty, so the unmodifiable view is what the fragment
        // receives.
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.viewModelFactory);
        map.put(ToggleViewModel.class, singletonComponent.toggleViewModel);
        map.put(SubmitAssessmentViewModel.class, viewModelProvider);
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(map1);
    }
}
