package app.injection2;

import behavior.BehaviorViewModel;
import behavior.api.BehaviorApi;
import app.classes.source.ClassesDataSource;
import domain.FetchClassRewardsUseCase;
import domain.FetchStudentNotesUseCase;
import domain.FetchStudentOverviewUseCase;
import com.branelor.pbis.behavior.BehaviorFragment;
import dagger.android.AndroidInjector;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import app.chat.messages.ServiceFactory;
import app.dates.DateParser;
import app.helpers.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

/**
 * Builds the object graph for one BehaviorFragment. Providers are created once per injector, so
 * view models share the use cases wired here.
 */
public final class BehaviorFragmentInjector implements AndroidInjector {
    public final AppComponent appComponent;

    public javax.inject.Provider<BehaviorApi> helperProvider;

    public javax.inject.Provider<FetchClassRewardsUseCase> contractProvider;

    public javax.inject.Provider<FetchStudentNotesUseCase> viewModelProvider;

    public javax.inject.Provider<FetchStudentOverviewUseCase> factoryProvider;

    public javax.inject.Provider<BehaviorViewModel> fragmentFactoryProvider;

    public final MainInjectorComponent parentComponent;

    public BehaviorFragmentInjector(AppComponent appComponent, MainInjectorComponent parentComponent, DateParser dateParser) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
        this.helperProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(dateParser, appComponent.apiRetrofitProvider, 4));
        this.contractProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        this.factoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider<>(this, 2));
        this.fragmentFactoryProvider = dagger.internal.DoubleCheck.provider(new BehaviorViewModelFactory(appComponent.accountRepositoryProvider, appComponent.sessionManagerProvider, appComponent.groupsRepositoryProvider, contractProvider, viewModelProvider, factoryProvider, appComponent.dispatchersProvider));
    }

    @Override
    public final void inject(Object instance) {
        // The cast throws ClassCastException if this injector is handed anything other than a
        // BehaviorFragment.
        injectBehaviorFragment((BehaviorFragment) instance);
    }

    private BehaviorFragment injectBehaviorFragment(BehaviorFragment instance) {
        BaseViewModelFragment fragment = instance;
        // Sized for the three view model keys put below.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, parentComponent.viewModelFactory);
        map.put(ToggleViewModel.class, appComponent.toggleViewModelProvider);
        map.put(BehaviorViewModel.class, fragmentFactoryProvider);
        // The map is never empty here, so the factory always gets the unmodifiable view of the
        // three entries.
        Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(viewModelProviders);
        return instance;
    }

    /** Builds the behavior use cases over this screen's BehaviorApi (Dagger's fast-init switching provider). */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
        private final BehaviorFragmentInjector component;
        private final int id;

        SwitchingProvider(BehaviorFragmentInjector component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            switch (id) {
                case 0:
                    return (T) new FetchClassRewardsUseCase(component.helperProvider.get());
                case 1:
                    return (T) new FetchStudentNotesUseCase(component.helperProvider.get());
                case 2:
                    return (T) new FetchStudentOverviewUseCase(component.helperProvider.get());
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
