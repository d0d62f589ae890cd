package app.injection2;

import java.util.Collections;
import java.util.Map;

import app.helpers.ToggleViewModel;
import app.main.MainActivityViewModel;
import behavior.BehaviorActivityLogFragment;
import behavior.BehaviorViewModel;
import behavior.api.BehaviorApi;
import app.classes.source.ClassesDataSource;
import behavior.domain.FetchClassRewardsUseCase;
import behavior.domain.FetchStudentNotesUseCase;
import behavior.domain.FetchStudentOverviewUseCase;
import behavior.viewmodel.BehaviorViewModelFactory;
import dagger.android.AndroidInjector;
import datasource.DataSourceSwitchingFactory;
import javax.inject.Provider;
import dagger.internal.DaggerCollections;
import network.ApiClient;
import overview.OverviewUseCaseFactory;
import dagger.internal.DoubleCheck;
import storage.NotesUseCaseFactory;
import storage.RewardsUseCaseFactory;
import app.classwork.ui.ViewModelFactory;

/**
 * Injector for BehaviorActivityLogFragment. It builds the same behavior chain as the notes and
 * overview injectors, under chat-style field names.
 */
public final class ChatFragmentSubcomponentImpl implements AndroidInjector<BehaviorActivityLogFragment> {
    public final AppComponent appComponent;

    public Provider<BehaviorViewModel> chatViewModelProvider;

    public Provider<ClassesDataSource> chatRepositoryProvider;

    public Provider<FetchClassRewardsUseCase> chatUseCaseProvider;

    public Provider<BehaviorApi> chatApiProvider;

    public Provider<FetchStudentNotesUseCase> chatClassProvider;

    public Provider<FetchStudentOverviewUseCase> fetchStudentOverviewUseCaseProvider;

    public final MainInjectorComponent parentComponent;

    public ChatFragmentSubcomponentImpl(AppComponent component, MainInjectorComponent parentComponent,
            ScreenModule parser) {
        this.appComponent = component;
        this.parentComponent = parentComponent;

        // Uses apiRetrofitProvider, like the other behavior injectors.
        Provider<ApiClient> retrofitProvider = component.apiRetrofitProvider;
        ApiSwitchingFactory _chatSocketProvider = new ApiSwitchingFactory(parser, retrofitProvider, 4);

        // chatApiProvider must be set before the data source line reads it.
        this.chatApiProvider = DoubleCheck.provider(_chatSocketProvider);

        DataSourceSwitchingFactory _ChatRepositoryProvider = new DataSourceSwitchingFactory(chatApiProvider, 4);

        // One cached data source feeds the three use cases below.
        this.chatRepositoryProvider = DoubleCheck.provider(_ChatRepositoryProvider);

        // The use case fields are assigned in the order they are consumed. Reordering would pass
        // null providers.
        RewardsUseCaseFactory _ChatUseCaseProvider =new RewardsUseCaseFactory(chatRepositoryProvider, 1);

        this.chatUseCaseProvider = DoubleCheck.provider(_ChatUseCaseProvider);

        NotesUseCaseFactory _ChatClassProvider = new NotesUseCaseFactory(chatRepositoryProvider, 1);
        this.chatClassProvider = DoubleCheck.provider(_ChatClassProvider);

        // Selector comes first for OverviewUseCaseFactory.
        OverviewUseCaseFactory _ChatOverviewUseCaseProvider = new OverviewUseCaseFactory(2, chatRepositoryProvider);
        this.fetchStudentOverviewUseCaseProvider = DoubleCheck.provider(_ChatOverviewUseCaseProvider);

        // The arguments follow create()'s order. chatUseCaseProvider holds the class-rewards use
        // case, and chatClassProvider holds the notes use case.
        BehaviorViewModelFactory actService = BehaviorViewModelFactory.create(appComponent.authRepository, appComponent.classesRepository, appComponent.wardViewModelProvider, 
            chatUseCaseProvider, chatClassProvider, fetchStudentOverviewUseCaseProvider);

        // Cached, so one BehaviorViewModel serves this injector.
        this.chatViewModelProvider = DoubleCheck.provider(actService);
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
}
