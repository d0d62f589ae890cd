package app.injection2;

import java.util.Collections;
import java.util.Map;

import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import behavior.BehaviorViewModel;
import behavior.StudentNotesFragment;
import behavior.api.BehaviorApi;
import app.classes.source.ClassesDataSource;
import domain.FetchClassRewardsUseCase;
import domain.FetchStudentNotesUseCase;
import domain.FetchStudentOverviewUseCase;
import dagger.android.AndroidInjector;
import javax.inject.Provider;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import app.helpers.ViewModelFactory;

/**
 * Injector for StudentNotesFragment. It builds the behavior chain: API, data source, three use
 * cases, then the view model.
 */
public final class ChatSubcomponentImpl implements AndroidInjector<StudentNotesFragment> {
    public final AppComponent appComponent;

    public Provider<BehaviorApi> behaviorApiProvider;

    public Provider<FetchClassRewardsUseCase> fetchClassRewardsUseCaseProvider;

    public Provider<FetchStudentNotesUseCase> fetchStudentNotesUseCaseProvider;

    public Provider<FetchStudentOverviewUseCase> fetchStudentOverviewUseCaseProvider;

    public Provider<BehaviorViewModel> behaviorViewModelProvider;

    public final MainInjectorComponent parentComponent;

    public ChatSubcomponentImpl(AppComponent component, MainInjectorComponent parentComponent,
            app.dates.DateParser parser) {
        this.appComponent = component;
        this.parentComponent = parentComponent;
        this.behaviorApiProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(parser, appComponent.apiRetrofitProvider, 4));
        this.fetchClassRewardsUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.fetchStudentNotesUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        this.fetchStudentOverviewUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 2));
        this.behaviorViewModelProvider = dagger.internal.DoubleCheck.provider(new BehaviorViewModelFactory(appComponent.accountRepositoryProvider, appComponent.sessionManagerProvider, appComponent.groupsRepositoryProvider, fetchClassRewardsUseCaseProvider, fetchStudentNotesUseCaseProvider, fetchStudentOverviewUseCaseProvider, appComponent.dispatchersProvider));
    }

    @Override
    public void inject(StudentNotesFragment instance) {
        // view-model providers keyed by view-model class
        Map map2 = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map2.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map2.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map2.put(BehaviorViewModel.class, this.behaviorViewModelProvider);

        // Read-only view passed to the fragment's factory.
        Map map = map2.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map2);
        instance.viewModelFactory = new ViewModelFactory(map);
    }

    /** Builds the behavior use cases over this screen's BehaviorApi (Dagger's fast-init switching provider). */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        private final ChatSubcomponentImpl component;
        private final int id;

        SwitchingProvider(ChatSubcomponentImpl component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            switch (id) {
                case 0:
                    return (T) new FetchClassRewardsUseCase(component.behaviorApiProvider.get());
                case 1:
                    return (T) new FetchStudentNotesUseCase(component.behaviorApiProvider.get());
                case 2:
                    return (T) new FetchStudentOverviewUseCase(component.behaviorApiProvider.get());
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
