/*
 * Injects a BehaviorActivityLogFragment with a ViewModelFactory whose BehaviorViewModel comes from
 * a chain built once in the constructor. The chain starts from the app component's API Retrofit
 * provider and the DateParser and produces a BehaviorApi, then a ClassesDataSource, then use cases
 * for class rewards, student notes and student overview, and finally the BehaviorViewModel. Each
 * link is wrapped in DoubleCheck, so one injector holds a single instance of each. The steps must
 * keep this order because each factory receives the field assigned just before it.
 */
package app.injection2;

import java.util.Collections;
import java.util.Map;

import app.dates.DateParser;
import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import behavior.BehaviorActivityLogFragment;
import behavior.BehaviorViewModel;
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

public final class ChatFragmentSubcomponentImpl implements AndroidInjector<BehaviorActivityLogFragment> {
    public final AppComponent appComponent;

    public Provider<BehaviorViewModel> chatViewModelProvider;

    /**
     * One ClassesDataSource per injector, read by all three use-case providers.
     */
    public Provider<ClassesDataSource> chatRepositoryProvider;

    public Provider<FetchClassRewardsUseCase> chatUseCaseProvider;

    public Provider<BehaviorApi> chatApiProvider;

    public Provider<FetchStudentNotesUseCase> chatClassProvider;

    public Provider<FetchStudentOverviewUseCase> fetchStudentOverviewUseCaseProvider;

    public final MainInjectorComponent parentComponent;

    public ChatFragmentSubcomponentImpl(AppComponent component, MainInjectorComponent parentComponent,
            DateParser parser) {
        this.appComponent = component;
        this.parentComponent = parentComponent;

        // This uses the app component's apiRetrofitProvider, while the events and news injectors
        // read its retrofitProvider instead.
        Provider<Retrofit> retrofitProvider = component.apiRetrofitProvider;
        ServiceProvider _chatSocketProvider = new ServiceProvider(parser, retrofitProvider, 4);

        this.chatApiProvider = DoubleCheck.provider(_chatSocketProvider);

        // The constructor passes the field's value at this moment, so this line must follow the
        // assignment of chatApiProvider or the factory would receive null.
        DataSourceSwitchingFactory _ChatRepositoryProvider = new DataSourceSwitchingFactory(chatApiProvider, 4);

        this.chatRepositoryProvider = DoubleCheck.provider(_ChatRepositoryProvider);

        RewardsUseCaseFactory _ChatUseCaseProvider =new RewardsUseCaseFactory(chatRepositoryProvider, 1);

        this.chatUseCaseProvider = DoubleCheck.provider(_ChatUseCaseProvider);

        NotesUseCaseFactory _ChatClassProvider = new NotesUseCaseFactory(chatRepositoryProvider, 1);
        this.chatClassProvider = DoubleCheck.provider(_ChatClassProvider);

        OverviewUseCaseFactory _ChatOverviewUseCaseProvider = new OverviewUseCaseFactory(2, chatRepositoryProvider);
        this.fetchStudentOverviewUseCaseProvider = DoubleCheck.provider(_ChatOverviewUseCaseProvider);

        // Joins the app component's auth repository, classes repository and ward view-model
        // providers with the three use cases. The resulting provider is the one stored as the
        // BehaviorViewModel provider.
        ServiceFactory actService = ServiceFactory.create(appComponent.authRepository, appComponent.classesRepository, appComponent.wardViewModelProvider, 
            chatUseCaseProvider, chatClassProvider, fetchStudentOverviewUseCaseProvider);

        this.chatViewModelProvider = DoubleCheck.provider(actService);
    }

    @Override
    public void inject(BehaviorActivityLogFragment instance) {
        // view-model providers keyed by view-model class
        Map map2 = AppModule_AppModule_ViewModelFactoryFactory.mapBuilder(3);
        // Only the BehaviorViewModel entry is owned by this injector; the other two are borrowed
        // from the parent and app components.
        map2.put(MainActivityViewModel.class, this.parentComponent.viewModelFactory);
        map2.put(ToggleViewModel.class, this.appComponent.toggleViewModelProvider);
        map2.put(BehaviorViewModel.class, this.chatViewModelProvider);

        // An empty map falls back to the shared empty map; otherwise a read-only view keeps the
        // factory from altering it.
        Map map = map2.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map2);
        instance.viewModelFactory = new ViewModelFactory(map);
    }
}
