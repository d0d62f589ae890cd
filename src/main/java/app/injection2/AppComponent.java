package app.injection2;

import android.app.Application;

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;
import com.branelor.db.BlackHatDb;
import com.branelor.image_editor.ImageEditorActivity;
import com.branelor.rooms.message_thread.ui.worker.MessageThreadWorker;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import javax.inject.Provider;
import dagger.internal.DaggerCollections;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import androidx.room.Room;
import app.modules.AppModule;

import app.auth.mapper.AuthTokenMapper;
import app.calendar.paging.CalendarApiHolder;
import app.calendar.remote.CalendarApi;
import app.auth.network.AuthApi;
import app.auth.network.AuthRepository;
import app.auth.network.AuthTokenInterceptor;
import app.badges.AppSyncClientProvider;
import app.badges.BadgeRepositoryImpl;
import app.badges.BadgesNotifier;
import app.chat.LocalStore;
import app.chat.mapping2.ChatMapper;
import app.chat.remote.ChatRemoteApi;
import app.chat.thread.MessagesThreadRepository;
import app.classes.remote.ClassesApi;
import app.classes.remote.ClassesRepository;
import app.core.DispatchersProvider;
import app.core.EncryptedPrefs;
import app.core.FeatureFlagClient;
import app.flow.FlowProvider;
import app.helpers.ToggleViewModel;
import app.manager.ManagerFunctions;
import app.mapper.BadgeMapper;
import app.network.documents.DocumentsApi;
import app.network.documents.FileInfoApi;
import app.network.interceptors.ClassPathInterceptor;
import app.network.interceptors.SchoolPathInterceptor;
import app.notifications.NotificationsApi;
import app.notifications.repository.NotificationGroupsRepository;
import app.organization.OrganizationApi;
import app.organization.OrganizationRepository;
import app.provider.items.IncentiveMapper;
import app.provider.sections.ClassesMapper;
import app.repository.AttachmentRepository;
import app.school.ChatDao;
import app.school.OrganizationDao;
import app.school.ScheduleDao;
import app.schoolapp.NotificationDeviceMapper;
import app.schoolapp.SchoolAppRepository;
import app.schoolapp.api.SchoolAppApi;
import app.socket.RealtimeSocketFactory;
import app.socket2.SocketConfig;
import app.user.mapper.RoomsMapper;
import app.wards.ClientApi;
import app.wards.WardViewModel;
import authenticator.AuthenticatorHandler;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import profiler.ProfilerInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.TimeUnit;

import java.util.Collections;
import java.util.Map;

/**
 * Root dependency graph for the application, wiring every shared provider once in the constructor.
 * Subcomponents read these public fields directly, so a field must be assigned before any
 * subcomponent is built.
 */
public final class AppComponent {
    public final AppComponent appComponent = this;

    /** The same component, under the name the injector providers read. */
    public final AppComponent self = this;

    /**
     * The five injector providers below are created as field initializers, so they exist before
     * the constructor body runs and are the only entries in the class-keyed injector map.
     */
    public MessagingServiceInjectorProvider messagingServiceInjectorProvider = new MessagingServiceInjectorProvider(this);

    public MainActivityInjectorProvider mainActivityInjectorProvider = new MainActivityInjectorProvider(this);

    public ProviderAppUsecase imageEditorActivityInjectorProvider = new ProviderAppUsecase(this);

    public ProviderMessageThreadWorkerFactory messageThreadWorkerInjectorProvider = new ProviderMessageThreadWorkerFactory(this);

    public ProviderWorkerFactory assignmentWorkerInjectorProvider = new ProviderWorkerFactory(this);

    public Provider<ManagerFunctions> appConfigProvider;

    public Provider<String> baseUrlProvider;

    public Provider<AuthTokenInterceptor> endpointConfigProvider;

    public Provider<ProfilerInterceptor> jsonConfigProvider;

    public Provider<Integer> configIntProvider;

    public InstanceFactory<Application> applicationInstance;

    public Provider<EncryptedPrefs> resourceProvider;

    public Provider<String> accountUrlProvider;

    public Provider<GsonConverterFactory> converterFactoryProvider;

    public Provider<Retrofit> accountRestClientProvider;

    public Provider<AuthApi> accountApiProvider;

    public Provider<AuthTokenMapper> errorMapperProvider;

    public Provider<AuthRepository> accountRepositoryProvider;

    public Provider<AuthenticatorHandler> sessionInterceptorProvider;

    public Provider<Interceptor> httpInterceptorProvider;

    public Provider<OkHttpClient> httpClientProvider;

    public Provider<ClassPathInterceptor> networkStateProvider;

    public Provider<OkHttpClient> threadClientProvider;

    public Provider<CoroutineDispatcher> timeSourceProvider;

    public Provider<CoroutineScope> dateFormatterProvider;

    public Provider<String> configStringProvider;

    public Provider<String> apiUrlProvider;

    public Provider<SchoolPathInterceptor> networkSettingsProvider;

    public Provider<OkHttpClient> authClientProvider;

    public Provider<Retrofit> restClientProvider;

    public Provider<SchoolAppApi> membersApiProvider;

    public Provider<BlackHatDb> databaseProvider;

    public Provider<ChatDao> membersDaoProvider;

    public Provider<SchoolAppRepository> membershipRepositoryProvider;

    public Provider<OkHttpClient> groupsClientProvider;

    public Provider<Retrofit> groupsRestClientProvider;

    public Provider<ClientApi> groupsApiProvider;

    public Provider<RoomsMapper> localCacheProvider;

    public Provider<WardViewModel> groupsRepositoryProvider;

    public Provider<ClassesApi> groupsModuleFactory;

    public Provider<FeatureFlagClient> stringResolverProvider;

    public Provider<ClassesRepository> sessionManagerProvider;

    public Provider<OrganizationApi> directoryApiProvider;

    public Provider<OrganizationDao> schoolsDaoProvider;

    public Provider<Long> configLongProvider;

    public Provider<OrganizationRepository> schoolsRepositoryProvider;

    public Provider<NotificationsApi> calendarApiProvider;

    public Provider<ScheduleDao> scheduleDaoProvider;

    /** The user's push-notification groups on the media host. */
    public Provider<app.notifications.api.NotificationsApi> notificationGroupsApiProvider;

    public Provider<NotificationGroupsRepository> scheduleRepositoryProvider;

    public Provider<String> streamsUrlProvider;

    public Provider<OkHttpClient> streamsClientProvider;

    public Provider<BadgeRepositoryImpl> streamsRepositoryProvider;

    public Provider<BadgesNotifier> streamsUseCaseProvider;

    public Provider<ToggleViewModel> toggleViewModelProvider;

    public Provider<String> versionNameProvider;

    public Provider<DocumentsApi> documentsApiProvider;

    public Provider<String> documentsUrlProvider;

    public Provider<Retrofit> documentsRestClientProvider;

    public Provider<FileInfoApi> fileInfoApiProvider;

    public Provider<String> chatUrlProvider;

    public Provider<Retrofit> chatRestClientProvider;

    public Provider<ChatRemoteApi> messageThreadApiProvider;

    public Provider<MessagesListDB> messagesListDbProvider;

    public Provider<AttachmentRepository> messagesDaoProvider;

    public Provider<String> uploadUrlProvider;

    public Provider<SocketConfig> uploaderFactory;

    public Provider<MessagesThreadRepository> messageThreadRepositoryProvider;

    public Provider<LocalStore> threadsDaoProvider;

    public Provider<String> appSkuProvider;

    /** The app configuration and the app-wide coroutine scope, under the names the Application reads. */
    public Provider<ManagerFunctions> managerFunctionsProvider;

    public Provider<CoroutineScope> applicationScopeProvider;

    /** The device's network state and the app-wide data the Application clears when MainActivity goes. */
    public Provider<app.network.NetworkMonitor> networkMonitorProvider;

    public Provider<app.repository.AppRepository> appRepositoryProvider;

    /** The selected class, as the class screens follow it. */
    public Provider<FlowProvider> savedStateOwner;


    /*
     * The same bindings under the names the screen injectors read (each injector family was
     * generated against its own names for them).
     */
    public Provider<Application> application, appContext, applicationContext, context, contextProvider, instanceFactory;

    public Provider<AuthRepository> authRepository, authRepositoryProvider, preferencesProvider;

    public Provider<BadgesNotifier> badgesNotifier, badgesNotifierProvider;

    public Provider<ClassesRepository> classesRepository, classesRepositoryProvider, userRepositoryProvider;

    public Provider<WardViewModel> wardViewModel, wardViewModelProvider, wardProvider, analyticsProvider;

    public Provider<OrganizationRepository> organizationRepository, organizationRepositoryProvider;

    public Provider<MessagesThreadRepository> messagesThreadRepository, messagesThreadRepositoryProvider;

    public Provider<EncryptedPrefs> encryptedPrefs, prefs, prefsProvider, userPreferences, localStorageProvider;

    public Provider<FeatureFlagClient> featureFlagClient;

    public Provider<ToggleViewModel> toggleViewModel;

    public Provider<SchoolAppRepository> schoolAppRepositoryProvider;

    public Provider<DocumentsApi> documentsApi;

    public Provider<FileInfoApi> fileInfoApi;

    public Provider<AttachmentRepository> attachmentsDao;

    /** The chat list's store and socket settings, under the names the messages-list injector reads. */
    public Provider<LocalStore> localStore;

    public dagger.internal.Factory<SocketConfig> serviceSwitchingProvider;

    /** The school media API client (organizations, feeds, forms, pages, notifications). */
    public Provider<Retrofit> apiClient, apiClientProvider, apiProvider, retrofitProvider, mediaRetrofitProvider, pagesRetrofit;

    /** The rooms API client (classes, classwork, behavior, class info, submissions). */
    public Provider<Retrofit> retrofit, retrofitProvider2, apiRetrofitProvider;

    /** The media API client, as the athletics and staff injectors read it. */
    public Provider<Retrofit> providers;

    public Provider<DispatchersProvider> dispatcher, dispatcherProvider, dispatchers, dispatchersProvider;

    public ProviderAppUsecase imageEditorInjectorProvider;

    /** The calendar API of the media host, held for the calendar screens. */
    public Provider<CalendarApiHolder> calendarApiHolder;

    public AppComponent(
        app.dates.DateParser settingsModule,
        AppModule appModule,
        com.google.gson.internal.f_2 interceptorModule,
        app.config.ConfigModule databaseModule,
        app.dates.DateParser directoryModule,
        app.dates.DateParser calendarModule,
        app.base.DateSettings conversationsModule,
        app.base.DateSettings threadApiModule,
        an.i_2 chatModule,
        androidx.lifecycle.i1 groupsBindingsModule,
        androidx.lifecycle.i1 accountModule,
        app.services.ServicesModule featureModule,
        com.google.gson.internal.f_2 groupsFactoryModule,
        com.google.gson.internal.f_2 groupsApiModule,
        app.dates.DateParser configModule,
        app.coroutines.CoroutinesModule coreModule,
        androidx.lifecycle.i1 documentsModule,
        Application application) {
        // Order matters in this constructor: each provider is built from providers assigned on
        // earlier lines, so moving a line above one of its inputs passes a null provider into its
        // factory.
        Provider<ManagerFunctions> appConfigFactory = new SwitchingProvider<>(this, 0);
        // DoubleCheck.provider memoizes the wrapped factory, so each of these bindings yields one
        // shared instance for the life of this component.
        appConfigProvider = DoubleCheck.provider(appConfigFactory);
        baseUrlProvider = DoubleCheck.provider(new UrlProvider(appModule, appConfigProvider, 1));
        endpointConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        jsonConfigProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
        configIntProvider = DoubleCheck.provider(new DocumentsOrganizationApiProvider(settingsModule, appConfigProvider, 0));

        // Every binding from here on that needs the Application depends on applicationInstance, so
        // a null application is rejected before any of them is built.
        if (application == null) {
            throw new NullPointerException("instance cannot be null");
        }

        // InstanceFactory hands back this same application object on every get; it is not wrapped
        // in DoubleCheck because there is nothing to memoize.
        applicationInstance = (InstanceFactory<Application>) InstanceFactory.create(application);
        resourceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
        accountUrlProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
        converterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
        accountRestClientProvider = DoubleCheck.provider(new app.di.providers.DependencyProvider(accountModule, accountUrlProvider, converterFactoryProvider, endpointConfigProvider, jsonConfigProvider));
        accountApiProvider = DoubleCheck.provider(new ApiServiceProvider(accountModule, accountRestClientProvider, 2));
        errorMapperProvider = DoubleCheck.provider(app.auth.mapper.ObjectFactory.SingletonHolder.INSTANCE);
        // The account repository feeds the session interceptor, which feeds httpClientProvider, so
        // the account chain must be complete before any HTTP client is assigned.
        accountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 6));
        sessionInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 7));
        httpInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 8));
        // httpClientProvider is the base client that threadClientProvider, authClientProvider,
        // groupsClientProvider and documentsRestClientProvider all build on.
        httpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 9));
        networkStateProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 10));
        threadClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 11));
        timeSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 12));
        dateFormatterProvider = DoubleCheck.provider(new UrlProvider(settingsModule, timeSourceProvider, 0));
        configStringProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 41));
        apiUrlProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 13));
        networkSettingsProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 14));
        authClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 15));
        restClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 16));
        membersApiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 42));
        databaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 46));
        membersDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 17));
        membershipRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 18));
        groupsClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 19));
        groupsRestClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 20));
        groupsApiProvider = DoubleCheck.provider(new ApiServiceProvider(groupsApiModule, groupsRestClientProvider, 3));
        localCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 21));
        groupsRepositoryProvider = DoubleCheck.provider(new app.di.providers.DependencyProvider(configIntProvider, groupsApiProvider, localCacheProvider, networkStateProvider, resourceProvider));
        // Stored without DoubleCheck, so this factory creates a new value on each get rather than
        // sharing one.
        groupsModuleFactory = new SwitchingProvider<>(this, 22);
        stringResolverProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 23));
        // Session manager needs the account repository, network state and groups factory, so it
        // can only follow those assignments.
        sessionManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 24));
        directoryApiProvider = DoubleCheck.provider(new DocumentsOrganizationApiProvider(directoryModule, restClientProvider, 2));
        schoolsDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 25));
        configLongProvider = DoubleCheck.provider(new ApiServiceProvider(settingsModule, appConfigProvider, 0));
        schoolsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 26));
        calendarApiProvider = DoubleCheck.provider(new NotificationsMessagesProvider(calendarModule, restClientProvider, 0));
        scheduleDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 47));
        notificationGroupsApiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 51));
        scheduleRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 27));
        streamsUrlProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 43));
        // These stream factories are local and unscoped; only the repository and use case built
        // from them are memoized.
        streamsClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 28));
        streamsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 29));
        streamsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 30));
        toggleViewModelProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 31));
        versionNameProvider = DoubleCheck.provider(new AppVersionProvider(settingsModule));
        documentsApiProvider = DoubleCheck.provider(new DocumentsOrganizationApiProvider(documentsModule, restClientProvider, 1));
        documentsUrlProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 32));
        documentsRestClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 33));
        fileInfoApiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 34));
        chatUrlProvider = DoubleCheck.provider(new UrlProvider(chatModule, resourceProvider, 3));
        // The chat REST client reuses groupsClientProvider rather than its own client, so changes
        // to the groups client settings also affect chat.
        chatRestClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 35));
        messageThreadApiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 36));
        // The messages list database is created from the application and shared by both the
        // messages DAO and the threads DAO below.
        messagesListDbProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 44));
        messagesDaoProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 45));
        uploadUrlProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 37));
        // Unscoped, so each message thread repository creation gets its own uploader from the
        // shared upload URL and thread client.
        uploaderFactory = new SwitchingProvider<>(this, 38);
        messageThreadRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 39));
        threadsDaoProvider = DoubleCheck.provider(new NotificationsMessagesProvider(chatModule, messagesListDbProvider, 1));
        appSkuProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 40));

        this.application = appContext = applicationContext = context = contextProvider = instanceFactory = applicationInstance;
        authRepository = authRepositoryProvider = preferencesProvider = accountRepositoryProvider;
        badgesNotifier = badgesNotifierProvider = streamsUseCaseProvider;
        classesRepository = classesRepositoryProvider = userRepositoryProvider = sessionManagerProvider;
        wardViewModel = wardViewModelProvider = wardProvider = analyticsProvider = groupsRepositoryProvider;
        organizationRepository = organizationRepositoryProvider = schoolsRepositoryProvider;
        messagesThreadRepository = messagesThreadRepositoryProvider = messageThreadRepositoryProvider;
        encryptedPrefs = prefs = prefsProvider = userPreferences = localStorageProvider = resourceProvider;
        featureFlagClient = stringResolverProvider;
        toggleViewModel = toggleViewModelProvider;
        schoolAppRepositoryProvider = membershipRepositoryProvider;
        documentsApi = documentsApiProvider;
        fileInfoApi = fileInfoApiProvider;
        attachmentsDao = messagesDaoProvider;
        localStore = threadsDaoProvider;
        serviceSwitchingProvider = (dagger.internal.Factory<SocketConfig>) uploaderFactory;
        apiClient = apiClientProvider = apiProvider = retrofitProvider = mediaRetrofitProvider = pagesRetrofit = providers = restClientProvider;
        retrofit = retrofitProvider2 = apiRetrofitProvider = groupsRestClientProvider;
        dispatcher = dispatcherProvider = dispatchers = dispatchersProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 48));
        imageEditorInjectorProvider = imageEditorActivityInjectorProvider;
        calendarApiHolder = DoubleCheck.provider(new SwitchingProvider<>(this, 49));
        managerFunctionsProvider = appConfigProvider;
        applicationScopeProvider = dateFormatterProvider;
        networkMonitorProvider = DoubleCheck.provider((Provider<app.network.NetworkMonitor>) () -> new app.network.NetworkMonitor(applicationInstance.get()));
        appRepositoryProvider = DoubleCheck.provider((Provider<app.repository.AppRepository>) () -> new app.repository.AppRepository(sessionManagerProvider.get()));
        savedStateOwner = DoubleCheck.provider(new SwitchingProvider<>(this, 50));
    }

    /** The Application's injector (activities, the messaging service, workers). */
    public final DispatchingAndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector();
    }

    /**
     * Builds the injector that dispatches by the runtime class of the target. Only these five
     * classes are registered here, and the string-keyed map is always empty.
     */
    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
        // Expected size 5 matches the five entries below; add to it when registering another
        // injector.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = DaggerCollections.newLinkedHashMapWithExpectedSize(5);
        map.put(BlackHatFirebaseMessagingService.class, messagingServiceInjectorProvider);
        map.put(MainActivity.class, mainActivityInjectorProvider);
        map.put(ImageEditorActivity.class, imageEditorActivityInjectorProvider);
        map.put(MessageThreadWorker.class, messageThreadWorkerInjectorProvider);
        map.put(AssignmentMessageThreadWorker.class, assignmentWorkerInjectorProvider);
        // The map is never empty at this point, so the unmodifiable wrapper is always the branch
        // taken.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> classKeyedFactories = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        Map<String, Provider<AndroidInjector.Factory<?>>> stringKeyedFactories = Collections.emptyMap();
        return DispatchingAndroidInjector_Factory.newInstance(classKeyedFactories, stringKeyedFactories);
    }

    /**
     * Builds the bindings that have no factory class of their own, by id, from the component's
     * providers (Dagger's fast-init switching provider).
     */
    private static final class SwitchingProvider<T> implements dagger.internal.Factory<T> {
        private final AppComponent component;

        private final int id;

        SwitchingProvider(AppComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            AppComponent c = component;
            switch (id) {
                case 0:
                    return (T) new ManagerFunctions();
                case 1:
                    return (T) new AuthTokenInterceptor();
                case 2:
                    return (T) new ProfilerInterceptor();
                case 3:
                    return (T) new EncryptedPrefs(c.applicationInstance.get());
                case 4:
                    return (T) c.appConfigProvider.get().authUrl();
                case 5:
                    return (T) GsonConverterFactory.create();
                case 6:
                    return (T) new AuthRepository(c.configIntProvider.get(), c.accountApiProvider.get(), c.errorMapperProvider.get(), c.endpointConfigProvider.get(), c.resourceProvider.get());
                case 7:
                    return (T) new AuthenticatorHandler(c.accountRepositoryProvider.get());
                case 8: {
                    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                    logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
                    return (T) logging;
                }
                case 9: {
                    // The token interceptor runs first on each request; the profiler is fetched but
                    // not attached. A zero value disables the timeouts.
                    AuthTokenInterceptor tokenInterceptor = c.endpointConfigProvider.get();
                    c.jsonConfigProvider.get();
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .addInterceptor(tokenInterceptor)
                            .authenticator(c.sessionInterceptorProvider.get())
                            .addInterceptor(c.httpInterceptorProvider.get())
                            .addNetworkInterceptor(new StethoInterceptor())
                            .callTimeout(0L, TimeUnit.SECONDS)
                            .connectTimeout(0L, TimeUnit.SECONDS)
                            .readTimeout(0L, TimeUnit.SECONDS)
                            .writeTimeout(0L, TimeUnit.SECONDS);
                    return (T) builder.build();
                }
                case 10:
                    return (T) new ClassPathInterceptor();
                case 11:
                    return (T) c.httpClientProvider.get().newBuilder().addInterceptor(c.networkStateProvider.get()).build();
                case 12:
                    return (T) Dispatchers.getIO();
                case 13:
                    return (T) c.appConfigProvider.get().mediaUrl();
                case 14:
                    return (T) new SchoolPathInterceptor();
                case 15:
                    return (T) c.httpClientProvider.get().newBuilder().addInterceptor(c.networkSettingsProvider.get()).build();
                case 16:
                    return (T) new Retrofit.Builder().baseUrl(c.apiUrlProvider.get()).addConverterFactory(c.converterFactoryProvider.get()).client(c.authClientProvider.get()).build();
                case 17:
                    return (T) c.databaseProvider.get().getTertiaryDao();
                case 18:
                    return (T) new SchoolAppRepository(c.membersApiProvider.get(), c.membersDaoProvider.get(), new NotificationDeviceMapper(), c.resourceProvider.get(), c.dispatchersProvider.get(), c.dateFormatterProvider.get());
                case 19:
                    return (T) c.httpClientProvider.get().newBuilder().addInterceptor(c.networkStateProvider.get()).build();
                case 20:
                    return (T) new Retrofit.Builder().baseUrl(c.baseUrlProvider.get()).addConverterFactory(c.converterFactoryProvider.get()).client(c.groupsClientProvider.get()).build();
                case 21:
                    return (T) new RoomsMapper();
                case 22:
                    return (T) c.groupsRestClientProvider.get().create(ClassesApi.class);
                case 23:
                    return (T) new FeatureFlagClient(c.applicationInstance.get());
                case 24:
                    return (T) new ClassesRepository(c.accountRepositoryProvider.get(), c.networkStateProvider.get(), c.groupsModuleFactory.get(), new ClassesMapper(), c.stringResolverProvider.get());
                case 25:
                    return (T) c.databaseProvider.get().getSecondaryDao();
                case 26:
                    return (T) new OrganizationRepository(c.directoryApiProvider.get(), c.schoolsDaoProvider.get(), c.networkSettingsProvider.get(), c.resourceProvider.get(), c.configLongProvider.get().intValue());
                case 27:
                    return (T) new NotificationGroupsRepository(c.notificationGroupsApiProvider.get(), c.scheduleDaoProvider.get(), new IncentiveMapper(), c.configLongProvider.get());
                case 28:
                    return (T) c.httpClientProvider.get();
                case 29: {
                    String badgesUrl = c.streamsUrlProvider.get();
                    OkHttpClient client = c.streamsClientProvider.get();
                    AppSyncClientProvider appSyncClient = new AppSyncClientProvider(badgesUrl, client, c.accountRepositoryProvider.get());
                    RealtimeSocketFactory socketFactory = new RealtimeSocketFactory(badgesUrl, client);
                    return (T) new BadgeRepositoryImpl(c.configIntProvider.get(), c.accountRepositoryProvider.get(), appSyncClient, new BadgeMapper(), socketFactory);
                }
                case 30:
                    return (T) new BadgesNotifier(c.streamsRepositoryProvider.get());
                case 31:
                    return (T) new ToggleViewModel();
                case 32:
                    return (T) c.appConfigProvider.get().mediaUrl();
                case 33:
                    return (T) new Retrofit.Builder().baseUrl(c.documentsUrlProvider.get()).addConverterFactory(c.converterFactoryProvider.get()).client(c.httpClientProvider.get()).build();
                case 34:
                    return (T) c.documentsRestClientProvider.get().create(FileInfoApi.class);
                case 35:
                    return (T) new Retrofit.Builder().baseUrl(c.chatUrlProvider.get()).addConverterFactory(c.converterFactoryProvider.get()).client(c.groupsClientProvider.get()).build();
                case 36:
                    return (T) c.chatRestClientProvider.get().create(ChatRemoteApi.class);
                case 37:
                    // Stored after sign-in from the client settings; empty until then.
                    return (T) c.resourceProvider.get().getString("ws_chat_url", "");
                case 38:
                    return (T) new SocketConfig(c.uploadUrlProvider.get(), c.threadClientProvider.get());
                case 39:
                    return (T) new MessagesThreadRepository(c.messageThreadApiProvider.get(), new ChatMapper(), c.messagesDaoProvider.get(), c.uploaderFactory.get(), c.accountRepositoryProvider.get(), c.groupsRepositoryProvider.get(), new DispatchersProvider(), c.resourceProvider.get());
                case 40:
                    return (T) c.appConfigProvider.get().sku();
                case 41:
                    // The app id the backend knows this build by.
                    return (T) c.appConfigProvider.get().stop();
                case 42:
                    return (T) c.restClientProvider.get().create(SchoolAppApi.class);
                case 43: {
                    // The badges GraphQL URL from the client settings; an empty stored value falls
                    // back to the default.
                    String realtimeUrl = UrlProvider.baseUrl("https://badges.example/graphql");
                    String storedUrl = c.resourceProvider.get().getString("badges_url", realtimeUrl);
                    return (T) (storedUrl.length() > 0 ? storedUrl : realtimeUrl);
                }
                case 44:
                    // Opens the Room database file "messages_list.db" under the application context.
                    return (T) Room.databaseBuilder(c.applicationInstance.get().getApplicationContext(), MessagesListDB.class, "messages_list.db")
                            .fallbackToDestructiveMigration()
                            .build();
                case 45:
                    return (T) Preconditions.checkNotNullFromProvides(c.messagesListDbProvider.get().messagesDao());
                case 46:
                    // The app's database "blackhat_db"; a schema change drops and rebuilds it.
                    return (T) Room.databaseBuilder(c.applicationInstance.get(), BlackHatDb.class, "blackhat_db")
                            .fallbackToDestructiveMigration()
                            .build();
                case 47:
                    return (T) Preconditions.checkNotNullFromProvides(c.databaseProvider.get().scheduleDao());
                case 48:
                    return (T) new DispatchersProvider();
                case 49:
                    return (T) new CalendarApiHolder(c.restClientProvider.get().create(CalendarApi.class));
                case 50: {
                    ClassesRepository classes = c.sessionManagerProvider.get();
                    return (T) (FlowProvider) classes::getSelectedClassFlow;
                }
                case 51:
                    return (T) c.restClientProvider.get().create(app.notifications.api.NotificationsApi.class);
                default:
                    throw new AssertionError(id);
            }
        }
    }
}
