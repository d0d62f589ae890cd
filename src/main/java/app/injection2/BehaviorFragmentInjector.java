/*
 * Wires the dependency chain for the behavior screen and gives each injected fragment a view-model
 * factory built on it. The constructor stacks memoized providers: a BehaviorApi provider from the
 * date parser and the app's API Retrofit, a ClassesDataSource over it, three use cases that share
 * that data source, and a BehaviorViewModel provider that also draws on preferences, the user
 * repository and analytics.
 */
package app.injection2;

import behavior.BehaviorViewModel;
import behavior.api.BehaviorApi;
import app.classes.source.ClassesDataSource;
import domain.FetchClassRewardsUseCase;
import domain.FetchStudentNotesUseCase;
import domain.FetchStudentOverviewUseCase;
import com.branelor.pbis.behavior.BehaviorFragment;
import dagger.android.AndroidInjector;
import datasource.DataSourceSwitchingFactory;
import app.helpers.BaseViewModelFragment;
import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import app.chat.messages.ServiceFactory;
import overview.OverviewUseCaseFactory;
import app.dates.DateParser;
import storage.NotesUseCaseFactory;
import storage.RewardsUseCaseFactory;
import app.helpers.ViewModelFactory;

import java.util.Collections;
import java.util.Map;

public final class BehaviorFragmentInjector implements AndroidInjector {
    public final AppComponent appComponent;

    public javax.inject.Provider<BehaviorApi> helperProvider;

    public javax.inject.Provider<ClassesDataSource> presenterProvider;

    public javax.inject.Provider<FetchClassRewardsUseCase> contractProvider;

    public javax.inject.Provider<FetchStudentNotesUseCase> viewModelProvider;

    public javax.inject.Provider<FetchStudentOverviewUseCase> factoryProvider;

    public javax.inject.Provider<BehaviorViewModel> fragmentFactoryProvider;

    public final MainInjectorComponent parentComponent;

    /**
     * These assignments must keep this order because each provider is built from fields set on
     * earlier lines, so moving one up would hand its factory a null field.
     */
    public BehaviorFragmentInjector(AppComponent appComponent, MainInjectorComponent parentComponent, DateParser dateParser) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;

        // DoubleCheck.provider memoizes, so every later get on these fields returns the one
        // instance first created for this injector.
        this.helperProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(dateParser, appComponent.apiRetrofitProvider, 4));
        this.presenterProvider = dagger.internal.DoubleCheck.provider(new DataSourceSwitchingFactory(helperProvider, 4));
        this.contractProvider = dagger.internal.DoubleCheck.provider(new RewardsUseCaseFactory(presenterProvider, 1));
        this.viewModelProvider = dagger.internal.DoubleCheck.provider(new NotesUseCaseFactory(presenterProvider, 1));
        this.factoryProvider = dagger.internal.DoubleCheck.provider(new OverviewUseCaseFactory(2, presenterProvider));
        this.fragmentFactoryProvider = dagger.internal.DoubleCheck.provider(ServiceFactory.create(appComponent.preferencesProvider, appComponent.userRepositoryProvider, appComponent.analyticsProvider, contractProvider, viewModelProvider, factoryProvider));
    }

    @Override
    public final void inject(Object instance) {
        // Any object that is not a BehaviorFragment throws ClassCastException here, before
        // anything is set.
        injectBehaviorFragment((BehaviorFragment) instance);
    }

    private BehaviorFragment injectBehaviorFragment(BehaviorFragment instance) {
        BaseViewModelFragment fragment = instance;
        // Three keys: the main activity's view model from the parent component, the toggle view
        // model from the app component and the behavior view model from this injector. The map is
        // then wrapped read-only, so the factory cannot change it.
        Map map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(3);
        map.put(MainActivityViewModel.class, parentComponent.viewModelFactory);
        map.put(ToggleViewModel.class, appComponent.toggleViewModelProvider);
        map.put(BehaviorViewModel.class, fragmentFactoryProvider);
        Map viewModelProviders = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        fragment.viewModelFactory = new ViewModelFactory(viewModelProviders);
        return instance;
    }
}
