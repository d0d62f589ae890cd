/*
 * Supplies the graded assessment screen with its view model. A repository provider creates an
 * AssessmentApi from the app's Retrofit. A DoubleCheck-wrapped PersonMapper singleton and the
 * application feed index 0 of a shared switching provider, which yields the
 * GradedAssessmentViewModel. inject() hands the fragment a ViewModelFactory with that provider
 * plus the activity and app view model providers.
 */
package app.injection2;

import com.branelor.rooms.assessments.graded_view.GradedAssessmentFragment;
import dagger.android.AndroidInjector;
import java.util.Collections;
import java.util.Map;
import app.main.MainActivityViewModel;
import app.helpers.ViewModelFactory;
import app.rooms.gradedview.GradedAssessmentViewModel;
import app.rooms.gradedview.PersonMapper;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import dagger.internal.DoubleCheck;
import dagger.internal.DaggerCollections;
import javax.inject.Provider;
import assessments.AssessmentApi;
import repository.AssessmentRepository;

public final class GradedAssessmentSubcomponent implements AndroidInjector {
    public final AppComponent singletonComponent;

    public final MainInjectorComponent activityComponent;

    public Provider<AssessmentRepository> gradedHelperProvider;

    public Provider<PersonMapper> personMapperProvider;

    public Provider<GradedAssessmentViewModel> gradedViewModelProvider;

    public GradedAssessmentSubcomponent(
            AppComponent singletonComponent, MainInjectorComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
        initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
        // Not wrapped in DoubleCheck: each get() builds a new AssessmentRepository, reading the
        // retrofit provider and asking it for a new AssessmentApi proxy at that moment.
        this.gradedHelperProvider = () -> new AssessmentRepository(singletonComponent.retrofit.get().create(AssessmentApi.class));
        this.personMapperProvider = DoubleCheck.provider(app.rooms.gradedview.SingletonFactory.InstanceHolder.INSTANCE);
        // application.get() runs now, during construction, while the view model itself is built on
        // first get(). Index 0 selects this screen's branch; SubmitAssessmentSubcomponent uses
        // index 1 of the same class. Both helper fields must already be set, because they are
        // passed in by value.
        this.gradedViewModelProvider = DoubleCheck.provider(new app.rooms.gradedview.SwitchingProvider<GradedAssessmentViewModel>(singletonComponent.application.get(), gradedHelperProvider, personMapperProvider, 0));
    }

    @Override
    public void inject(Object seedInstance) {
        BaseViewModelFragment fragment = (GradedAssessmentFragment) seedInstance;
        Map map = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, activityComponent.viewModelFactory);
        map.put(ToggleViewModel.class, singletonComponent.toggleViewModel);
        map.put(GradedAssessmentViewModel.class, gradedViewModelProvider);
        Map map1 = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(map1);
    }
}
