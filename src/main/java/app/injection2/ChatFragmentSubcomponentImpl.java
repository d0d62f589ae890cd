package app.injection2;

import java.util.Collections;
import java.util.Map;

import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import behavior.BehaviorActivityLogFragment;
import behavior.BehaviorViewModel;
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
 * Injector for BehaviorActivityLogFragment. It builds the same behavior chain as the notes and
 * overview injectors, under chat-style field names.
 */
public final class ChatFragmentSubcomponentImpl implements AndroidInjector<BehaviorActivityLogFragment> {
    public final AppComponent appComponent;

    public Provider<BehaviorViewModel> chatViewModelProvider;

    public Provider<FetchClassRewardsUseCase> chatUseCaseProvider;

    public Provider<BehaviorApi> chatApiProvider;

    public Provider<FetchStudentNotesUseCase> chatClassProvider;

    public Provider<FetchStudentOverviewUseCase> fetchStudentOverviewUseCaseProvider;

    public final MainInjectorComponent parentComponent;

    public ChatFragmentSubcomponentImpl(AppComponent component, MainInjectorComponent parentComponent,
            app.dates.DateParser parser) {
        this.appComponent = component;
        this.parentComponent = parentComponent;
        this.chatApiProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(parser, appComponent.apiRetrofitProvider, 4));
        this.chatUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.chatClassProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        this.fetchStudentOverviewUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 2));
        this.chatViewModelProvider = dagger.internal.DoubleCheck.provider(new BehaviorViewModelFactory(appComponent.accountRepositoryProvider, appComponent.sessionManagerProvider, appComponent.groupsRepositoryProvider, chatUseCaseProvider, chatClassProvider, fetchStudentOverviewUseCaseProvider, appComponent.dispatchersProvider));
    }

    @Override
    public void inject(BehaviorActivityLogFragment instance) {
        // view-model providers keyed by view-model class
        Map map2 = DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map2.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map2.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map2.put(BehaviorViewModel.class, this.chatViewModelProvider);

        // Read-only view handed to the fragment.
        Map map = map2.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map2);
        instance.viewModelFactory = new ViewModelFactory(map);
    }

    /** Builds the behavior use cases over this screen's BehaviorApi (Dagger's fast-init switching provider). */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        private final ChatFragmentSubcomponentImpl component;
        private final int id;

        SwitchingProvider(ChatFragmentSubcomponentImpl component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            switch (id) {
                case 0:
                    return (T) new FetchClassRewardsUseCase(component.chatApiProvider.get());
                case 1:
                    return (T) new FetchStudentNotesUseCase(component.chatApiProvider.get());
                case 2:
                    return (T) new FetchStudentOverviewUseCase(component.chatApiProvider.get());
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
