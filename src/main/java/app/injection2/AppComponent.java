/*
 * Wires the app's object graph by hand in Dagger's generated style. The constructor builds each
 * binding as a Provider, most of them wrapped in DoubleCheck so each is created once on first
 * get(). Later providers take earlier ones as arguments, so the order of assignment follows the
 * dependency chain. After the primary bindings, many alias fields are pointed at the same Provider
 * objects, so the screen injectors, which read different names, share one instance per binding.
 * dispatchingAndroidInjector maps five Android classes to injector providers, and the nested
 * SwitchingProvider builds eight further bindings by id, reading the component's fields only when
 * get() runs.
 */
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
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import modules.AppModule;

import app.auth.mapper.AuthTokenMapper;
import app.calendar.paging.CalendarApiHolder;
import app.calendar.remote.CalendarApi;
import app.auth.network.AuthApi;
import app.auth.network.AuthRepository;
import app.auth.network.AuthTokenInterceptor;
import app.badges.BadgeRepositoryImpl;
import app.badges.BadgesNotifier;
import app.chat.LocalStore;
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
import app.network.documents.DocumentsApi;
import app.network.documents.FileInfoApi;
import app.network.interceptors.ClassPathInterceptor;
import app.network.interceptors.SchoolPathInterceptor;
import app.notifications.NotificationsApi;
import app.notifications.repository.NotificationGroupsRepository;
import app.organization.OrganizationApi;
import app.organization.OrganizationRepository;
import app.repository.AttachmentRepository;
import app.school.ChatDao;
import app.school.OrganizationDao;
import app.schoolapp.SchoolAppRepository;
import app.schoolapp.api.SchoolAppApi;
import app.socket2.SocketConfig;
import app.user.mapper.RoomsMapper;
import app.wards.ClientApi;
import app.wards.WardViewModel;
import authenticator.AuthenticatorHandler;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import profiler.ProfilerInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Collections;
import java.util.Map;

public final class AppComponent {
    public final AppComponent appComponent = this;

    /** The same component, under the name the injector providers read. */
    public final AppComponent self = this;

    /**
     * Field initializers run before the constructor body, so these five injector providers receive
     * this component before any binding field below is assigned; dispatchingAndroidInjector
     * registers each one under its Android class.
     */
    public MessagingServiceInjectorProvider messagingServiceInjectorProvider = new MessagingServiceInjectorProvider(this);

    public MainActivityInjectorProvider mainActivityInjectorProvider = new MainActivityInjectorProvider(this);

    /**
     * Registered for ImageEditorActivity; the constructor also copies this same object into
     * imageEditorInjectorProvider.
     */
    public ProviderAppUsecase imageEditorActivityInjectorProvider = new ProviderAppUsecase(this);

    public ProviderMessageThreadWorkerFactory messageThreadWorkerInjectorProvider = new ProviderMessageThreadWorkerFactory(this);

    public ProviderWorkerFactory assignmentWorkerInjectorProvider = new ProviderWorkerFactory(this);

    /**
     * App configuration, built once from configModule and the shared AppConfigFactory instance.
     * The base URL, the media API URL, the integer, string and long config values and the SKU
     * (switching id 0) are all derived from it, so it is assigned first.
     */
    public Provider<ManagerFunctions> appConfigProvider;

    /**
     * Base URL string from appModule and the app config. It feeds the auth token interceptor and
     * is the base URL of the rooms Retrofit client (groupsRestClientProvider).
     */
    public Provider<String> baseUrlProvider;

    /**
     * Auth token interceptor built from the base URL; the account Retrofit client, the account
     * repository and the shared OkHttp client all take it.
     */
    public Provider<AuthTokenInterceptor> endpointConfigProvider;

    /**
     * Profiler interceptor from appModule, passed to the account Retrofit client and to each
     * OkHttpClient provider built here (shared, thread, media, rooms and streams clients).
     */
    public Provider<ProfilerInterceptor> jsonConfigProvider;

    /**
     * Integer derived from the app config through settingsModule; passed to the account, ward and
     * streams-badge repositories and to the login view model.
     */
    public Provider<Integer> configIntProvider;

    /**
     * Holds the Application given to the constructor and returns that same object on every get().
     * The prefs, main database, string resolver, chat list database and network monitor are built
     * from it.
     */
    public InstanceFactory applicationInstance;

    /**
     * Encrypted prefs built from the Application. The account, streams, chat and upload URLs are
     * read from it, and several repositories take it directly.
     */
    public Provider<EncryptedPrefs> resourceProvider;

    public Provider<String> accountUrlProvider;

    public Provider<GsonConverterFactory> converterFactoryProvider;

    /**
     * Account Retrofit client, built from its URL, the converter and the two config interceptors
     * rather than on httpClientProvider. The shared client needs the session interceptor, which
     * needs the account repository, which needs the API from this client; building the account
     * client on the shared one would make that chain circular.
     */
    public Provider<Retrofit> accountRestClientProvider;

    public Provider<AuthApi> accountApiProvider;

    public Provider<AuthTokenMapper> errorMapperProvider;

    /**
     * Account repository from the config integer, account API, error mapper, token interceptor and
     * prefs. Besides the session interceptor it feeds the session manager, the streams
     * interceptor, API and repository, and the message thread repository.
     */
    public Provider<AuthRepository> accountRepositoryProvider;

    /**
     * Session interceptor over the account repository; it goes into httpClientProvider, the client
     * from which the thread, media, rooms and documents clients are built.
     */
    public Provider<AuthenticatorHandler> sessionInterceptorProvider;

    public Provider<Interceptor> httpInterceptorProvider;

    /**
     * Shared OkHttp client, combining the token and profiler interceptors, the session interceptor
     * and the interceptor from interceptorModule.
     */
    public Provider<OkHttpClient> httpClientProvider;

    public Provider<ClassPathInterceptor> networkStateProvider;

    /**
     * Shared client plus the network-state interceptor; in this component only the uploader uses
     * it.
     */
    public Provider<OkHttpClient> threadClientProvider;

    /**
     * Coroutine dispatcher from settingsModule. The app-wide scope is built on it, the document
     * viewer model runs on it, and it is re-exposed as userPreferences.
     */
    public Provider<CoroutineDispatcher> timeSourceProvider;

    /**
     * App-wide coroutine scope on that dispatcher; passed to the membership repository and the
     * login view model, and re-exposed as applicationScopeProvider.
     */
    public Provider<CoroutineScope> dateFormatterProvider;

    public Provider<String> configStringProvider;

    public Provider<String> apiUrlProvider;

    public Provider<SchoolPathInterceptor> networkSettingsProvider;

    /**
     * Media OkHttp client: the shared client plus the school-path interceptor. The media Retrofit
     * client (restClientProvider) runs on it.
     */
    public Provider<OkHttpClient> authClientProvider;

    /**
     * Media Retrofit client on apiUrlProvider. The members, directory, notifications and documents
     * APIs come from it, as do switching ids 2 and 4. The constructor also copies it into seven
     * alias names, from apiClient to providers.
     */
    public Provider<Retrofit> restClientProvider;

    public Provider<SchoolAppApi> membersApiProvider;

    /**
     * Main database from databaseModule and the Application; the members, schools and schedule
     * DAOs are all taken from this one instance.
     */
    public Provider<BlackHatDb> databaseProvider;

    public Provider<ChatDao> membersDaoProvider;

    public Provider<SchoolAppRepository> membershipRepositoryProvider;

    /**
     * Rooms OkHttp client: the shared client plus the network-state interceptor. The chat Retrofit
     * client runs on it too, not only the rooms client.
     */
    public Provider<OkHttpClient> groupsClientProvider;

    /**
     * Rooms Retrofit client on baseUrlProvider. The ward API, groupsModuleFactory and switching
     * ids 5, 6 and 7 create their services from it; it is aliased as retrofit, retrofitProvider2
     * and apiRetrofitProvider.
     */
    public Provider<Retrofit> groupsRestClientProvider;

    public Provider<ClientApi> groupsApiProvider;

    public Provider<RoomsMapper> localCacheProvider;

    /**
     * Ward view model as a DoubleCheck singleton, built from the config integer, ward API, local
     * cache, network state and prefs. The four ward alias names and any subcomponent reading this
     * field get the same instance.
     */
    public Provider<WardViewModel> groupsRepositoryProvider;

    /**
     * Not wrapped in DoubleCheck, so this component does not memoize it; the session manager is
     * the only binding here that takes it.
     */
    public bindings.ModuleFactory groupsModuleFactory;

    public Provider<FeatureFlagClient> stringResolverProvider;

    /**
     * Classes repository from the account repository, network state, groupsModuleFactory and
     * string resolver. The selected-class flow (id 3), the app repository and the class stream
     * repository (id 7) read it, and it is aliased under three more names.
     */
    public Provider<ClassesRepository> sessionManagerProvider;

    public Provider<OrganizationApi> directoryApiProvider;

    public Provider<OrganizationDao> schoolsDaoProvider;

    public Provider<Long> configLongProvider;

    /**
     * Schools repository from the directory API, schools DAO, school-path interceptor, prefs,
     * network state and config long.
     */
    public Provider<OrganizationRepository> schoolsRepositoryProvider;

    public Provider<NotificationsApi> calendarApiProvider;

    public Provider<app.school.ScheduleDao> scheduleDaoProvider;

    /** The user's push-notification groups on the media host. */
    public Provider<app.notifications.api.NotificationsApi> notificationGroupsApiProvider;

    /**
     * Notification groups repository over the notification groups API (switching id 4), the
     * schedule DAO and the config long.
     */
    public Provider<NotificationGroupsRepository> scheduleRepositoryProvider;

    public Provider<String> streamsUrlProvider;

    public Provider<OkHttpClient> streamsClientProvider;

    /**
     * Badge repository assembled from the streams API and source factories, which are built
     * locally in the constructor over the streams URL and client.
     */
    public Provider<BadgeRepositoryImpl> streamsRepositoryProvider;

    /**
     * Badges notifier over the badge repository; it is re-exposed as badgesNotifier and
     * badgesNotifierProvider.
     */
    public Provider<BadgesNotifier> streamsUseCaseProvider;

    public Provider<app.helpers.ToggleViewModel> toggleViewModelProvider;

    public Provider<String> versionNameProvider;

    public Provider<app.network.documents.DocumentsApi> documentsApiProvider;

    public Provider<String> documentsUrlProvider;

    public Provider<Retrofit> documentsRestClientProvider;

    public Provider<app.network.documents.FileInfoApi> fileInfoApiProvider;

    /**
     * Document file loader from a file repository over the file info API and the folder mapper. It
     * is not memoized here, is read by the document viewer model and is also exposed as
     * retrofitProviderFactory.
     */
    public loaders.LoaderFactory loaderFactory;

    public Provider<String> chatUrlProvider;

    public Provider<Retrofit> chatRestClientProvider;

    public Provider<ChatRemoteApi> messageThreadApiProvider;

    /** The chat API, under the name the messages-list injector reads. */
    public Provider<ChatRemoteApi> chatOptions;

    /**
     * Separate chat list database built from chatModule and the Application; the attachment
     * repository and the chat LocalStore come from it, not from the main database.
     */
    public Provider<MessagesListDB> messagesListDbProvider;

    public Provider<AttachmentRepository> messagesDaoProvider;

    public Provider<String> uploadUrlProvider;

    /**
     * Uploader over the upload URL and the thread client. It is not memoized here, is passed to
     * the message thread repository and is also exposed as serviceSwitchingProvider.
     */
    public upload.UploaderFactory uploaderFactory;

    /**
     * Message thread repository from the chat API, attachment repository, uploader, account and
     * ward repositories, and prefs; both worker injectors and the aliases share this one instance.
     */
    public Provider<MessagesThreadRepository> messageThreadRepositoryProvider;

    public Provider<LocalStore> threadsDaoProvider;

    public Provider<String> appSkuProvider;

    /** The app configuration and the app-wide coroutine scope, under the names the Application reads. */
    public Provider<ManagerFunctions> managerFunctionsProvider;

    public Provider<CoroutineScope> applicationScopeProvider;

    /** The device's network state and the app-wide data the Application clears when MainActivity goes. */
    public Provider<app.network.NetworkMonitor> networkMonitorProvider, localServer;

    public Provider<app.repository.AppRepository> appRepositoryProvider;

    /** The selected class, as the class screens follow it. */
    public Provider<FlowProvider> savedStateOwner;


    /*
     * The same bindings under the names the screen injectors read (each injector family was
     * generated against its own names for them).
     */
    public Provider<Application> application, applicationContext, context, contextProvider, instanceFactory;

    /**
     * The same InstanceFactory object as applicationInstance, kept under its raw type.
     */
    public InstanceFactory appContext;

    public Provider<AuthRepository> authRepository, authRepositoryProvider, preferencesProvider;

    public Provider<BadgesNotifier> badgesNotifier, badgesNotifierProvider;

    public Provider<ClassesRepository> classesRepository, classesRepositoryProvider, userRepositoryProvider;

    public Provider<WardViewModel> wardViewModel, wardViewModelProvider, wardProvider, analyticsProvider;

    public Provider<OrganizationRepository> organizationRepository, organizationRepositoryProvider, appResourcesProvider;

    public Provider<MessagesThreadRepository> messagesThreadRepository, messagesThreadRepositoryProvider, fileRepositoryProvider;

    public Provider<EncryptedPrefs> encryptedPrefs, prefs, prefsProvider, localStorageProvider;

    /** The documents viewer's file details loader and the dispatcher it loads on. */
    public loaders.LoaderFactory retrofitProviderFactory;

    public Provider<CoroutineDispatcher> userPreferences;

    public Provider<FeatureFlagClient> featureFlagClient;

    public Provider<ToggleViewModel> toggleViewModel;

    public Provider<SchoolAppRepository> schoolAppRepositoryProvider, eventTrackerProvider;

    /** The app-wide data cache, resolved by the feeds' injectors for its side effect. */
    public Provider<app.repository.AppRepository> feedCacheProvider;

    public Provider<DocumentsApi> documentsApi;

    public Provider<FileInfoApi> fileInfoApi;

    /** The selected class's stream (its pages of posts). */
    public Provider<streams.data.StreamsRepository> streamsRepository;

    /** The rooms API's classwork service (the classwork list's pages). */
    public Provider<app.classwork.network.ClassworkApi> classworkApiProvider;

    /** The rooms API's attachments service (the message threads' attachments). */
    public Provider<app.attachments2.AttachmentsApi> attachmentsDao;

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

    /**
     * Assignment order below is dependency order. Each factory receives the current value of the
     * fields passed to it, so a provider passed before its field is assigned would be handed in as
     * null. Only the SwitchingProvider bindings read fields late, when get() first runs.
     */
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
        // Shared factory instance for the app config; the config provider at the next step is
        // built on it.
        config.AppConfigFactory appConfigFactory = config.AppConfigFactory.InstanceHolder.INSTANCE;
        appConfigProvider = DoubleCheck.provider(new ServiceProvider(configModule, appConfigFactory, 6));
        baseUrlProvider = DoubleCheck.provider(new UrlProvider(appModule, appConfigProvider, 1));
        endpointConfigProvider = DoubleCheck.provider(new network.ConfigFactory(1, baseUrlProvider));
        jsonConfigProvider = DoubleCheck.provider(new network.ConfigFactory(0, appModule));
        configIntProvider = DoubleCheck.provider(new DocumentsOrganizationApiProvider(settingsModule, appConfigProvider, 0));

        // Rejects a null Application with NullPointerException before any binding that uses it is
        // created; none of the providers above take it.
        if (application == null) {
            throw new NullPointerException("instance cannot be null");
        }

        applicationInstance = (InstanceFactory) InstanceFactory.create(application);
        resourceProvider = DoubleCheck.provider(new resources.ResourceProviderFactory(applicationInstance, 0));
        accountUrlProvider = DoubleCheck.provider(new provision.ProvisionFactory(accountModule, resourceProvider, 2));
        converterFactoryProvider = DoubleCheck.provider(new network.ConverterFactoryProvider(0, appModule));
        accountRestClientProvider = DoubleCheck.provider(new app.di.providers.DependencyProvider(accountModule, accountUrlProvider, converterFactoryProvider, endpointConfigProvider, jsonConfigProvider));
        accountApiProvider = DoubleCheck.provider(new ApiServiceProvider(accountModule, accountRestClientProvider, 2));
        errorMapperProvider = DoubleCheck.provider(app.auth.mapper.ObjectFactory.SingletonHolder.INSTANCE);
        accountRepositoryProvider = DoubleCheck.provider(new app.di3.ProviderFactory(configIntProvider, accountApiProvider, errorMapperProvider, endpointConfigProvider, resourceProvider, 1));
        sessionInterceptorProvider = DoubleCheck.provider(new interceptors.InterceptorFactory(0, accountRepositoryProvider));
        // Interceptor from interceptorModule; it is added only to the shared client below.
        httpInterceptorProvider = DoubleCheck.provider(new network.ComponentFactory(1, interceptorModule));
        httpClientProvider = DoubleCheck.provider(new app.di3.ProviderFactory(appModule, endpointConfigProvider, jsonConfigProvider, sessionInterceptorProvider, httpInterceptorProvider));
        networkStateProvider = DoubleCheck.provider(new network.ComponentFactory(0, appModule));
        threadClientProvider = DoubleCheck.provider(new network.CombinedFactory(appModule, httpClientProvider, networkStateProvider, jsonConfigProvider));
        timeSourceProvider = DoubleCheck.provider(new interceptors.InterceptorFactory(3, settingsModule));
        dateFormatterProvider = DoubleCheck.provider(new UrlProvider(settingsModule, timeSourceProvider, 0));
        configStringProvider = DoubleCheck.provider(new ServiceProvider(settingsModule, appConfigProvider, 0));
        apiUrlProvider = DoubleCheck.provider(new network.UrlFactory(appModule, appConfigProvider, 1));
        networkSettingsProvider = DoubleCheck.provider(new network.NetworkSettingsFactory(appModule));
        authClientProvider = DoubleCheck.provider(new network.AuthClientFactory(appModule, networkSettingsProvider, jsonConfigProvider, httpClientProvider));
        restClientProvider = DoubleCheck.provider(new network.RestClientFactory(appModule, converterFactoryProvider, apiUrlProvider, authClientProvider, 0));
        membersApiProvider = DoubleCheck.provider(new ApiProvider(settingsModule, restClientProvider, 0));
        databaseProvider = DoubleCheck.provider(new databases.DatabaseFactory(databaseModule, applicationInstance));
        membersDaoProvider = DoubleCheck.provider(new bindings.ModuleFactory(databaseModule, databaseProvider, 1));
        membershipRepositoryProvider = DoubleCheck.provider(new membership.MembershipRepositoryFactory(membersApiProvider, membersDaoProvider, resourceProvider, dateFormatterProvider));
        groupsClientProvider = DoubleCheck.provider(new network.ClientBuilderFactory(appModule, networkStateProvider, jsonConfigProvider, httpClientProvider, 0));
        groupsRestClientProvider = DoubleCheck.provider(new network.RestAdapterFactory(appModule, converterFactoryProvider, baseUrlProvider, groupsClientProvider));
        groupsApiProvider = DoubleCheck.provider(new ApiServiceProvider(groupsApiModule, groupsRestClientProvider, 3));
        localCacheProvider = DoubleCheck.provider(cache.LocalCacheFactory.InstanceHolder.INSTANCE);
        groupsRepositoryProvider = DoubleCheck.provider(new app.di.providers.DependencyProvider(configIntProvider, groupsApiProvider, localCacheProvider, networkStateProvider, resourceProvider));
        // Rooms-client factory kept as a plain field and passed unwrapped to the session manager.
        groupsModuleFactory = new bindings.ModuleFactory(groupsFactoryModule, groupsRestClientProvider, 3);
        stringResolverProvider = DoubleCheck.provider(new resources.ResourceFactory(applicationInstance, 0));
        sessionManagerProvider = DoubleCheck.provider(new session.SessionManagerFactory(accountRepositoryProvider, networkStateProvider, groupsModuleFactory, stringResolverProvider));
        directoryApiProvider = DoubleCheck.provider(new DocumentsOrganizationApiProvider(directoryModule, restClientProvider, 2));
        schoolsDaoProvider = DoubleCheck.provider(new persistence.DaoFactory(databaseModule, databaseProvider, 0));
        configLongProvider = DoubleCheck.provider(new ApiServiceProvider(settingsModule, appConfigProvider, 0));
        schoolsRepositoryProvider = DoubleCheck.provider(new schools.SchoolsRepositoryFactory(directoryApiProvider, schoolsDaoProvider, networkSettingsProvider, resourceProvider, networkStateProvider, configLongProvider));
        calendarApiProvider = DoubleCheck.provider(new NotificationsMessagesProvider(calendarModule, restClientProvider, 0));
        scheduleDaoProvider = DoubleCheck.provider(new app.di.ProvidersFactory(databaseModule, databaseProvider, 2));
        // Switching id 4 creates the notification groups API from restClientProvider on first
        // get(), not now, so this line does not depend on field order.
        notificationGroupsApiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
        scheduleRepositoryProvider = DoubleCheck.provider(new network.ClientBuilderFactory(notificationGroupsApiProvider, scheduleDaoProvider, configLongProvider));
        streamsUrlProvider = DoubleCheck.provider(new ApiProvider(featureModule, resourceProvider, 1));
        // The streams interceptor, API factory and source factory are local and not memoized; only
        // the streams client, the badge repository and the notifier are DoubleCheck singletons.
        // The streams client takes its own interceptor over the account repository instead of
        // using the shared client.
        interceptors.InterceptorFactory streamsInterceptorFactory = new interceptors.InterceptorFactory(1, accountRepositoryProvider);
        streamsClientProvider = DoubleCheck.provider(new streamsdi.StreamsClientFactory(featureModule, streamsInterceptorFactory, jsonConfigProvider));
        streams.StreamsApiFactory streamsApiFactory = new streams.StreamsApiFactory(streamsUrlProvider, streamsClientProvider, accountRepositoryProvider, 0);
        sources.SourceFactory streamsSourceFactory = new sources.SourceFactory(streamsUrlProvider, streamsClientProvider, 1);
        streamsRepositoryProvider = DoubleCheck.provider(new streamsdi.StreamsRepositoryFactory(featureModule, streamsApiFactory, accountRepositoryProvider, configIntProvider, streamsSourceFactory));
        streamsUseCaseProvider = DoubleCheck.provider(new usecases.UseCaseFactory(streamsRepositoryProvider, 1));
        toggleViewModelProvider = DoubleCheck.provider(base.ToggleViewModelFactory.InstanceHolder.INSTANCE);
        versionNameProvider = DoubleCheck.provider(new AppVersionProvider(settingsModule));
        documentsApiProvider = DoubleCheck.provider(new DocumentsOrganizationApiProvider(documentsModule, restClientProvider, 1));
        // The documents Retrofit client has its own URL from documentsModule but runs on the
        // shared client, not the media client. The file info API comes from it, while the
        // documents API at the line above comes from the media client.
        documentsUrlProvider = DoubleCheck.provider(new endpoints.EndpointUrlFactory(3, documentsModule));
        documentsRestClientProvider = DoubleCheck.provider(new clients.DocumentsClientFactory(documentsModule, documentsUrlProvider, converterFactoryProvider, httpClientProvider));
        fileInfoApiProvider = DoubleCheck.provider(new provision.ProvisionFactory(documentsModule, documentsRestClientProvider, 3));
        files.FileRepositoryFactory fileRepositoryFactory = new files.FileRepositoryFactory(fileInfoApiProvider, 1);
        folders.FolderMapper documentParserFactory = folders.FolderMapper.InstanceHolder.INSTANCE;
        loaderFactory = new loaders.LoaderFactory(fileRepositoryFactory, documentParserFactory, 1);
        // Chat API chain: URL from prefs, Retrofit on the rooms OkHttp client, then the service
        // from threadApiModule.
        chatUrlProvider = DoubleCheck.provider(new UrlProvider(chatModule, resourceProvider, 3));
        chatRestClientProvider = DoubleCheck.provider(new network.ClientBuilderFactory(chatModule, converterFactoryProvider, chatUrlProvider, groupsClientProvider, 1));
        messageThreadApiProvider = DoubleCheck.provider(new network.ApiFactory(threadApiModule, chatRestClientProvider, 2));
        messagesListDbProvider = DoubleCheck.provider(new ServiceProvider(chatModule, applicationInstance, 1));
        messagesDaoProvider = DoubleCheck.provider(new ApiProvider(chatModule, messagesListDbProvider, 2));
        uploadUrlProvider = DoubleCheck.provider(new network.UrlFactory(appModule, resourceProvider, 0));
        uploaderFactory = new upload.UploaderFactory(uploadUrlProvider, threadClientProvider, 0);
        messageThreadRepositoryProvider = DoubleCheck.provider(new thread.MessageThreadRepositoryFactory(messageThreadApiProvider, messagesDaoProvider, uploaderFactory, accountRepositoryProvider, groupsRepositoryProvider, resourceProvider));
        threadsDaoProvider = DoubleCheck.provider(new NotificationsMessagesProvider(chatModule, messagesListDbProvider, 1));
        // Switching id 0 reads the SKU from the app config on first get().
        appSkuProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));

        // Alias block: each chained assignment copies one Provider reference into every name, so
        // all names share one memoized instance. For example, the four ward names all return the
        // single view model that groupsRepositoryProvider builds.
        this.application = applicationContext = context = contextProvider = instanceFactory = applicationInstance;
        appContext = applicationInstance;
        authRepository = authRepositoryProvider = preferencesProvider = accountRepositoryProvider;
        badgesNotifier = badgesNotifierProvider = streamsUseCaseProvider;
        classesRepository = classesRepositoryProvider = userRepositoryProvider = sessionManagerProvider;
        wardViewModel = wardViewModelProvider = wardProvider = analyticsProvider = groupsRepositoryProvider;
        organizationRepository = organizationRepositoryProvider = appResourcesProvider = schoolsRepositoryProvider;
        messagesThreadRepository = messagesThreadRepositoryProvider = fileRepositoryProvider = messageThreadRepositoryProvider;
        encryptedPrefs = prefs = prefsProvider = localStorageProvider = resourceProvider;
        retrofitProviderFactory = loaderFactory;
        userPreferences = timeSourceProvider;
        featureFlagClient = stringResolverProvider;
        toggleViewModel = toggleViewModelProvider;
        schoolAppRepositoryProvider = eventTrackerProvider = membershipRepositoryProvider;
        documentsApi = documentsApiProvider;
        fileInfoApi = fileInfoApiProvider;
        // These switching bindings read groupsRestClientProvider and sessionManagerProvider only
        // on get(); both are already assigned by this point.
        attachmentsDao = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
        classworkApiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 6));
        streamsRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 7));
        localStore = threadsDaoProvider;
        serviceSwitchingProvider = uploaderFactory;
        apiClient = apiClientProvider = apiProvider = retrofitProvider = mediaRetrofitProvider = pagesRetrofit = providers = restClientProvider;
        retrofit = retrofitProvider2 = apiRetrofitProvider = groupsRestClientProvider;
        // One DoubleCheck is shared by four names, so the component holds a single
        // DispatchersProvider (switching id 1).
        dispatcher = dispatcherProvider = dispatchers = dispatchersProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        imageEditorInjectorProvider = imageEditorActivityInjectorProvider;
        calendarApiHolder = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
        managerFunctionsProvider = appConfigProvider;
        applicationScopeProvider = dateFormatterProvider;
        // Built on first get() from the Application; the same provider is also exposed as
        // localServer at the end.
        networkMonitorProvider = DoubleCheck.provider((Provider<app.network.NetworkMonitor>) () -> new app.network.NetworkMonitor((Application) applicationInstance.get()));
        // Resolves the session manager when first asked; feedCacheProvider shares this instance.
        appRepositoryProvider = DoubleCheck.provider((Provider<app.repository.AppRepository>) () -> new app.repository.AppRepository(sessionManagerProvider.get()));
        feedCacheProvider = appRepositoryProvider;
        // Switching id 3: a FlowProvider over the session manager's selected-class flow.
        savedStateOwner = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
        chatOptions = messageThreadApiProvider;
        localServer = networkMonitorProvider;
    }

    /** The Application's injector (activities, the messaging service, workers). */
    public final DispatchingAndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector();
    }

    /**
     * Builds a new map and DispatchingAndroidInjector on every call, with nothing cached.
     * dagger.android looks up an instance's class in this map, takes the factory from that
     * provider and creates the per-instance injector. The string-keyed map is always empty, so
     * lookups go by class only.
     */
    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
        Map map = AppModule.newMapWithExpectedSize(5);
        map.put(BlackHatFirebaseMessagingService.class, messagingServiceInjectorProvider);
        map.put(MainActivity.class, mainActivityInjectorProvider);
        map.put(ImageEditorActivity.class, imageEditorActivityInjectorProvider);
        map.put(MessageThreadWorker.class, messageThreadWorkerInjectorProvider);
        map.put(AssignmentMessageThreadWorker.class, assignmentWorkerInjectorProvider);
        // With five entries the map is never empty here, so it is always the unmodifiable wrapper.
        Map classKeyedFactories = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        Map stringKeyedFactories = Collections.emptyMap();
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
            // Each case reads the component's fields when it is called. The constructor wraps
            // every id in DoubleCheck, so each case runs at most once per component.
            AppComponent c = component;
            switch (id) {
                case 0:
                    return (T) c.appConfigProvider.get().sku();
                case 1:
                    return (T) new DispatchersProvider();
                case 2:
                    return (T) new CalendarApiHolder(c.restClientProvider.get().create(CalendarApi.class));
                case 3: {
                    ClassesRepository classes = c.sessionManagerProvider.get();
                    // Binds the method reference to the repository instance resolved just above,
                    // so each call of the FlowProvider asks that repository for its selected-class
                    // flow.
                    return (T) (FlowProvider) classes::getSelectedClassFlow;
                }
                case 4:
                    return (T) c.restClientProvider.get().create(app.notifications.api.NotificationsApi.class);
                case 5:
                    return (T) c.groupsRestClientProvider.get().create(app.attachments2.AttachmentsApi.class);
                case 6:
                    return (T) c.groupsRestClientProvider.get().create(app.classwork.network.ClassworkApi.class);
                case 7:
                    // Distinct from streamsRepositoryProvider: this is built on the rooms client's
                    // StreamsApi together with the session manager.
                    return (T) new streams.data.StreamsRepository(c.groupsRestClientProvider.get().create(app.streams.network.StreamsApi.class),
                            c.sessionManagerProvider.get());
                default:
                    // The constructor only creates ids 0 to 7; any other id fails with
                    // AssertionError.
                    throw new AssertionError(id);
            }
        }
    }
}
