/*
 * Injects a StudentOverviewFragment through the same provider chain that
 * ChatFragmentSubcomponentImpl and ChatSubcomponentImpl build. The API Retrofit provider and the
 * DateParser make a memoized BehaviorApi. That API feeds one ClassesDataSource, which backs the
 * rewards, notes and overview use cases, and ServiceFactory joins these use cases with three
 * app-level providers to make the BehaviorViewModel. ChatFragmentSubcomponentFactory creates one
 * of these per fragment, and inject registers the result next to the parent's and app's view-model
 * providers.
 */
package app.injection2;

import java.util.Collections;
import java.util.Map;

import app.dates.DateParser;
import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import behavior.BehaviorViewModel;
import behavior.StudentOverviewFragment;
import behavior.api.BehaviorApi;
import app.classes.source.ClassesDataSource;
import domain.FetchClassRewardsUseCase;
import domain.FetchStudentNotesUseCase;
import domain.FetchStudentOverviewUseCase;
import app.chat.messages.ServiceFactory;
import dagger.android.AndroidInjector;
import datasource.DataSourceSwitchingFactory;
import javax.inject.Provider;
import module.AppModule_AppModule_ViewModelFactoryFactory;
import retrofit2.Retrofit;
import overview.OverviewUseCaseFactory;
import dagger.internal.DoubleCheck;
import storage.NotesUseCaseFactory;
import storage.RewardsUseCaseFactory;
import app.helpers.ViewModelFactory;

public final class ChatFragmentSubcomponentImpl2 implements AndroidInjector<StudentOverviewFragment> {
    public final AppComponent appComponent;

    public Provider<BehaviorApi> behaviorApiProvider;

    public Provider<ClassesDataSource> classesDataSourceProvider;

    public Provider<FetchClassRewardsUseCase> fetchClassRewardsUseCaseProvider;

    public Provider<FetchStudentNotesUseCase> fetchStudentNotesUseCaseProvider;

    public Provider<FetchStudentOverviewUseCase> fetchStudentOverviewUseCaseProvider;

    public Provider<BehaviorViewModel> behaviorViewModelProvider;

    public final MainInjectorComponent parentComponent;

    public ChatFragmentSubcomponentImpl2(AppComponent component, MainInjectorComponent parentComponent,
            DateParser parser) {
        this.appComponent = component;
        this.parentComponent = parentComponent;

        Provider<Retrofit> retrofitProvider = component.apiRetrofitProvider;
        // The DateParser given to the constructor is consumed here and nowhere else in the chain.
        ServiceProvider _behaviorApiProvider = new ServiceProvider(parser, retrofitProvider, 4);

        this.behaviorApiProvider = DoubleCheck.provider(_behaviorApiProvider);

        // This must run after behaviorApiProvider is set, because the factory is handed the
        // field's current value.
        DataSourceSwitchingFactory _classesDataSourceProvider = new DataSourceSwitchingFactory(behaviorApiProvider, 4);

        this.classesDataSourceProvider = DoubleCheck.provider(_classesDataSourceProvider);

        // The rewards, notes and overview factories all receive the same memoized data source, so
        // they read through one ClassesDataSource instance per injector.
        RewardsUseCaseFactory fetchClassRewardsUseCase = new RewardsUseCaseFactory(classesDataSourceProvider, 1);
        this.fetchClassRewardsUseCaseProvider = DoubleCheck.provider(fetchClassRewardsUseCase);

        NotesUseCaseFactory fetchStudentNotesUseCase = new NotesUseCaseFactory(classesDataSourceProvider, 1);
        this.fetchStudentNotesUseCaseProvider = DoubleCheck.provider(fetchStudentNotesUseCase);

        OverviewUseCaseFactory fetchStudentOverviewUseCase = new OverviewUseCaseFactory(2, classesDataSourceProvider);
        this.fetchStudentOverviewUseCaseProvider = DoubleCheck.provider(fetchStudentOverviewUseCase);

        // Half of the inputs are app-wide providers and half are this injector's use cases, so the
        // resulting view model mixes shared and per-injector objects.
        ServiceFactory streamServiceFactoryImpl = ServiceFactory.create(appComponent.authRepository, appComponent.classesRepository, appComponent.wardViewModelProvider,
                fetchClassRewardsUseCaseProvider, fetchStudentNotesUseCaseProvider, fetchStudentOverviewUseCaseProvider);

        // Caching here means every lookup of BehaviorViewModel through this injector's map returns
        // one instance.
        this.behaviorViewModelProvider = DoubleCheck.provider(streamServiceFactoryImpl);
    }

    @Override
    public void inject(StudentOverviewFragment instance) {
        // view-model providers keyed by view-model class
        Map map2 = AppModule_AppModule_ViewModelFactoryFactory.mapBuilder(3);
        // MainActivityViewModel and ToggleViewModel resolve through providers owned by the parent
        // and app components, not by this injector.
        map2.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map2.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map2.put(BehaviorViewModel.class, this.behaviorViewModelProvider);

        Map map = map2.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map2);
        // Replaces any factory the fragment already held with one over this call's map.
        instance.viewModelFactory = new ViewModelFactory(map);
    }
}
