/*
 * Injects a StudentNotesFragment with a ViewModelFactory whose BehaviorViewModel provider is
 * assembled in the constructor. The API Retrofit provider and the DateParser yield a memoized
 * BehaviorApi. That API backs one ClassesDataSource shared by the class-rewards, student-notes and
 * student-overview use cases, which ServiceFactory combines with the app's auth, classes and ward
 * providers. FormsSubcomponentFactory constructs it. Inject must come after construction, since it
 * reads the provider fields the constructor fills.
 */
package app.injection2;

import java.util.Collections;
import java.util.Map;

import app.dates.DateParser;
import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import behavior.BehaviorViewModel;
import behavior.StudentNotesFragment;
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

public final class ChatSubcomponentImpl implements AndroidInjector<StudentNotesFragment> {
    public final AppComponent appComponent;

    /**
     * Memoized BehaviorApi built from the Retrofit provider and the constructor's DateParser.
     */
    public Provider<BehaviorApi> behaviorApiProvider;

    public Provider<ClassesDataSource> classesDataSourceProvider;

    public Provider<FetchClassRewardsUseCase> fetchClassRewardsUseCaseProvider;

    public Provider<FetchStudentNotesUseCase> fetchStudentNotesUseCaseProvider;

    public Provider<FetchStudentOverviewUseCase> fetchStudentOverviewUseCaseProvider;

    /**
     * The end of the chain and the only provider from this injector placed in the map.
     */
    public Provider<BehaviorViewModel> behaviorViewModelProvider;

    public final MainInjectorComponent parentComponent;

    public ChatSubcomponentImpl(AppComponent component, MainInjectorComponent parentComponent,
            DateParser parser) {
        this.appComponent = component;
        this.parentComponent = parentComponent;

        Provider<Retrofit> retrofitProvider = component.apiRetrofitProvider;
        ServiceProvider _behaviorApiProvider = new ServiceProvider(parser, retrofitProvider, 4);

        this.behaviorApiProvider = DoubleCheck.provider(_behaviorApiProvider);

        // The factory is given behaviorApiProvider's value when this line runs, so moving it above
        // the assignment would pass null.
        DataSourceSwitchingFactory _classesDataSourceProvider = new DataSourceSwitchingFactory(behaviorApiProvider, 4);

        this.classesDataSourceProvider = DoubleCheck.provider(_classesDataSourceProvider);

        // All three use-case factories share the memoized data source, so one ClassesDataSource
        // serves rewards, notes and overview.
        RewardsUseCaseFactory fetchClassRewardsUseCase = new RewardsUseCaseFactory(classesDataSourceProvider, 1);
        this.fetchClassRewardsUseCaseProvider = DoubleCheck.provider(fetchClassRewardsUseCase);

        NotesUseCaseFactory fetchStudentNotesUseCase = new NotesUseCaseFactory(classesDataSourceProvider, 1);
        this.fetchStudentNotesUseCaseProvider = DoubleCheck.provider(fetchStudentNotesUseCase);

        OverviewUseCaseFactory fetchStudentOverviewUseCase = new OverviewUseCaseFactory(2, classesDataSourceProvider);
        this.fetchStudentOverviewUseCaseProvider = DoubleCheck.provider(fetchStudentOverviewUseCase);

        // Combines three app-component providers with the three per-injector use-case providers
        // into the factory that is cached as the BehaviorViewModel provider.
        ServiceFactory streamServiceFactoryImpl = ServiceFactory.create(appComponent.authRepository, appComponent.classesRepository, appComponent.wardViewModelProvider,
                fetchClassRewardsUseCaseProvider, fetchStudentNotesUseCaseProvider, fetchStudentOverviewUseCaseProvider);

        this.behaviorViewModelProvider = DoubleCheck.provider(streamServiceFactoryImpl);
    }

    @Override
    public void inject(StudentNotesFragment instance) {
        // view-model providers keyed by view-model class
        Map map2 = AppModule_AppModule_ViewModelFactoryFactory.mapBuilder(3);
        // Keys are view-model classes; a second put with the same class would replace the earlier
        // provider.
        map2.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map2.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map2.put(BehaviorViewModel.class, this.behaviorViewModelProvider);

        Map map = map2.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map2);
        // Each call leaves the fragment with a new factory over a freshly built map.
        instance.viewModelFactory = new ViewModelFactory(map);
    }
}
