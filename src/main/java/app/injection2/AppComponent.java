package app.injection2;

import android.app.Application;

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;
import com.branelor.db.BlackHatDb;
import com.branelor.image_editor.ImageEditorActivity;
import com.branelor.rooms.message_thread.ui.worker.MessageThreadWorker;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import modules.AppModule;

import java.util.Collections;
import java.util.Map;

/**
 * Root dependency graph for the application, wiring every shared provider once in the constructor.
 * Subcomponents read these public fields directly, so a field must be assigned before any
 * subcomponent is built.
 */
public final class AppComponent {
    public final AppComponent appComponent = this;

    /**
     * The five injector providers below are created as field initializers, so they exist before
     * the constructor body runs and are the only entries in the class-keyed injector map.
     */
    public MessagingServiceInjectorProvider messagingServiceInjectorProvider = new MessagingServiceInjectorProvider(this);

    public MainActivityInjectorProvider mainActivityInjectorProvider = new MainActivityInjectorProvider(this);

    public ProviderAppUsecase imageEditorActivityInjectorProvider = new ProviderAppUsecase(this);

    public ProviderMessageThreadWorkerFactory messageThreadWorkerInjectorProvider = new ProviderMessageThreadWorkerFactory(this);

    public ProviderWorkerFactory assignmentWorkerInjectorProvider = new ProviderWorkerFactory(this);

    public Provider<config.AppConfig> appConfigProvider;

    public Provider<String> baseUrlProvider;

    public Provider<account.EndpointConfig> endpointConfigProvider;

    public Provider<serialization.JsonConfig> jsonConfigProvider;

    public Provider<Integer> configIntProvider;

    public InstanceFactory applicationInstance;

    public Provider<resources.ResourceProvider> resourceProvider;

    public Provider<String> accountUrlProvider;

    public Provider<converter.ConverterFactory> converterFactoryProvider;

    public Provider<rest.RestClient> accountRestClientProvider;

    public Provider<account.AccountApi> accountApiProvider;

    public Provider<mapper.ErrorMapper> errorMapperProvider;

    public Provider<account.AccountRepository> accountRepositoryProvider;

    public Provider<interceptors.SessionInterceptor> sessionInterceptorProvider;

    public Provider<http.HttpInterceptor> httpInterceptorProvider;

    public Provider<http.HttpClient> httpClientProvider;

    public Provider<net.NetworkState> networkStateProvider;

    public Provider<http.HttpClient> threadClientProvider;

    public Provider<storage.AppStorage> appStorageProvider;

    public Provider<core.TimeSource> timeSourceProvider;

    public Provider<core.DateFormatter> dateFormatterProvider;

    public Provider<String> configStringProvider;

    public Provider<String> apiUrlProvider;

    public Provider<net.NetworkSettings> networkSettingsProvider;

    public Provider<http.HttpClient> authClientProvider;

    public Provider<rest.RestClient> restClientProvider;

    public Provider<members.MembersApi> membersApiProvider;

    public Provider<BlackHatDb> databaseProvider;

    public Provider<dao.MembersDao> membersDaoProvider;

    public Provider<membership.MembershipRepository> membershipRepositoryProvider;

    public Provider<http.HttpClient> groupsClientProvider;

    public Provider<rest.RestClient> groupsRestClientProvider;

    public Provider<groups.GroupsApi> groupsApiProvider;

    public Provider<cache.LocalCache> localCacheProvider;

    public Provider<groups.GroupsRepository> groupsRepositoryProvider;

    public bindings.ModuleFactory groupsModuleFactory;

    public Provider<resources.StringResolver> stringResolverProvider;

    public Provider<session.SessionManager> sessionManagerProvider;

    public Provider<directory.DirectoryApi> directoryApiProvider;

    public Provider<dao.SchoolsDao> schoolsDaoProvider;

    public Provider<Long> configLongProvider;

    public Provider<schools.SchoolsRepository> schoolsRepositoryProvider;

    public Provider<calendar.CalendarApi> calendarApiProvider;

    public Provider<app.school.ScheduleDao> scheduleDaoProvider;

    public Provider<schedule.ScheduleRepository> scheduleRepositoryProvider;

    public Provider<String> streamsUrlProvider;

    public Provider<http.HttpClient> streamsClientProvider;

    public Provider<streams.StreamsRepository> streamsRepositoryProvider;

    public Provider<streams.StreamsUseCase> streamsUseCaseProvider;

    public Provider<app.helpers.ToggleViewModel> toggleViewModelProvider;

    public Provider<conversations.ConversationsApi> conversationsApiProvider;

    public Provider<inbox.InboxRepository> inboxRepositoryProvider;

    public Provider<String> versionNameProvider;

    public Provider<app.network.documents.DocumentsApi> documentsApiProvider;

    public Provider<String> documentsUrlProvider;

    public Provider<rest.RestClient> documentsRestClientProvider;

    public Provider<app.network.documents.FileInfoApi> fileInfoApiProvider;

    public loaders.LoaderFactory loaderFactory;

    public resources.ResourceFactory sessionResourceFactory;

    public Provider<rooms.RoomsApi> roomsApiProvider;

    public Provider<roomsdata.RoomsRepository> roomsRepositoryProvider;

    public Provider<String> chatUrlProvider;

    public Provider<rest.RestClient> chatRestClientProvider;

    public Provider<threadapi.MessageThreadApi> messageThreadApiProvider;

    public Provider<MessagesListDB> messagesListDbProvider;

    public Provider<threaddb.MessagesDao> messagesDaoProvider;

    public Provider<String> uploadUrlProvider;

    public upload.UploaderFactory uploaderFactory;

    public Provider<thread.MessageThreadRepository> messageThreadRepositoryProvider;

    public provision.ProvisionFactory groupsProvisionFactory;

    public bindings.ModuleFactory chatModuleFactory;

    public Provider<messagesdb.ThreadsDao> threadsDaoProvider;

    public AppComponent(
        settings.SettingsModule settingsModule,
        AppModule appModule,
        com.google.gson.internal.f_2 interceptorModule,
        database.DatabaseModule databaseModule,
        settings.SettingsModule directoryModule,
        settings.SettingsModule calendarModule,
        chat.ChatApiModule conversationsModule,
        chat.ChatApiModule threadApiModule,
        chat.ChatModule chatModule,
        androidx.lifecycle.i1 groupsBindingsModule,
        androidx.lifecycle.i1 accountModule,
        feature.FeatureModule featureModule,
        com.google.gson.internal.f_2 groupsFactoryModule,
        com.google.gson.internal.f_2 groupsApiModule,
        settings.SettingsModule configModule,
        core.CoreModule coreModule,
        androidx.lifecycle.i1 documentsModule,
        Application application) {
        // Order matters in this constructor: each provider is built from providers assigned on
        // earlier lines, so moving a line above one of its inputs passes a null provider into its
        // factory.
        config.AppConfigFactory appConfigFactory = config.AppConfigFactory.InstanceHolder.INSTANCE;
        // DoubleCheck.provider memoizes the wrapped factory, so each of these bindings yields one
        // shared instance for the life of this component.
        appConfigProvider = DoubleCheck.provider(new ServiceProvider(configModule, appConfigFactory, 6));
        baseUrlProvider = DoubleCheck.provider(new UrlProvider(appModule, appConfigProvider, 1));
        endpointConfigProvider = DoubleCheck.provider(new network.ConfigFactory(1, baseUrlProvider));
        jsonConfigProvider = DoubleCheck.provider(new network.ConfigFactory(0, appModule));
        configIntProvider = DoubleCheck.provider(new BindingProvider(settingsModule, appConfigProvider, 0));

        // Every binding from here on that needs the Application depends on applicationInstance, so
        // a null application is rejected before any of them is built.
        if (application == null) {
            throw new NullPointerException("instance cannot be null");
        }

        // InstanceFactory hands back this same application object on every get; it is not wrapped
        // in DoubleCheck because there is nothing to memoize.
        applicationInstance = new InstanceFactory<>(application);
        resourceProvider = DoubleCheck.provider(new resources.ResourceProviderFactory(applicationInstance, 0));
        accountUrlProvider = DoubleCheck.provider(new provision.ProvisionFactory(accountModule, resourceProvider, 2));
        converterFactoryProvider = DoubleCheck.provider(new network.ConverterFactoryProvider(0, appModule));
        accountRestClientProvider = DoubleCheck.provider(new assembly.CompositeFactory(accountModule, accountUrlProvider, converterFactoryProvider, endpointConfigProvider, jsonConfigProvider));
        accountApiProvider = DoubleCheck.provider(new ValueProvider(accountModule, accountRestClientProvider, 2));
        errorMapperProvider = DoubleCheck.provider(mapper.ErrorMapperFactory.InstanceHolder.INSTANCE);
        // The account repository feeds the session interceptor, which feeds httpClientProvider, so
        // the account chain must be complete before any HTTP client is assigned.
        accountRepositoryProvider = DoubleCheck.provider(new wiring.DependencyFactory(configIntProvider, accountApiProvider, errorMapperProvider, endpointConfigProvider, resourceProvider, 1));
        sessionInterceptorProvider = DoubleCheck.provider(new interceptors.InterceptorFactory(0, accountRepositoryProvider));
        httpInterceptorProvider = DoubleCheck.provider(new network.ComponentFactory(1, interceptorModule));
        // httpClientProvider is the base client that threadClientProvider, authClientProvider,
        // groupsClientProvider and documentsRestClientProvider all build on.
        httpClientProvider = DoubleCheck.provider(new wiring.DependencyFactory(appModule, endpointConfigProvider, jsonConfigProvider, sessionInterceptorProvider, httpInterceptorProvider));
        networkStateProvider = DoubleCheck.provider(new network.ComponentFactory(0, appModule));
        threadClientProvider = DoubleCheck.provider(new network.CombinedFactory(appModule, httpClientProvider, networkStateProvider, jsonConfigProvider));
        appStorageProvider = DoubleCheck.provider(new network.ApiFactory(appModule, applicationInstance, 0));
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
        groupsApiProvider = DoubleCheck.provider(new ValueProvider(groupsApiModule, groupsRestClientProvider, 3));
        localCacheProvider = DoubleCheck.provider(cache.LocalCacheFactory.InstanceHolder.INSTANCE);
        groupsRepositoryProvider = DoubleCheck.provider(new assembly.CompositeFactory(configIntProvider, groupsApiProvider, localCacheProvider, networkStateProvider, resourceProvider));
        // Stored without DoubleCheck, so this factory creates a new value on each get rather than
        // sharing one.
        groupsModuleFactory = new bindings.ModuleFactory(groupsFactoryModule, groupsRestClientProvider, 3);
        stringResolverProvider = DoubleCheck.provider(new resources.ResourceFactory(applicationInstance, 0));
        // Session manager needs the account repository, network state and groups factory, so it
        // can only follow those assignments.
        sessionManagerProvider = DoubleCheck.provider(new session.SessionManagerFactory(accountRepositoryProvider, networkStateProvider, groupsModuleFactory, stringResolverProvider));
        directoryApiProvider = DoubleCheck.provider(new BindingProvider(directoryModule, restClientProvider, 2));
        schoolsDaoProvider = DoubleCheck.provider(new persistence.DaoFactory(databaseModule, databaseProvider, 0));
        configLongProvider = DoubleCheck.provider(new ValueProvider(settingsModule, appConfigProvider, 0));
        schoolsRepositoryProvider = DoubleCheck.provider(new schools.SchoolsRepositoryFactory(directoryApiProvider, schoolsDaoProvider, networkSettingsProvider, resourceProvider, networkStateProvider, configLongProvider));
        calendarApiProvider = DoubleCheck.provider(new StorageProvider(calendarModule, restClientProvider, 0));
        scheduleDaoProvider = DoubleCheck.provider(new helpers.HelperFactory(databaseModule, databaseProvider, 2));
        scheduleRepositoryProvider = DoubleCheck.provider(new network.ClientBuilderFactory(calendarApiProvider, scheduleDaoProvider, configLongProvider));
        streamsUrlProvider = DoubleCheck.provider(new ApiProvider(featureModule, resourceProvider, 1));
        // These stream factories are local and unscoped; only the repository and use case built
        // from them are memoized.
        interceptors.InterceptorFactory streamsInterceptorFactory = new interceptors.InterceptorFactory(1, accountRepositoryProvider);
        streamsClientProvider = DoubleCheck.provider(new streamsdi.StreamsClientFactory(featureModule, streamsInterceptorFactory, jsonConfigProvider));
        streams.StreamsApiFactory streamsApiFactory = new streams.StreamsApiFactory(streamsUrlProvider, streamsClientProvider, accountRepositoryProvider, 0);
        sources.SourceFactory streamsSourceFactory = new sources.SourceFactory(streamsUrlProvider, streamsClientProvider, 1);
        streamsRepositoryProvider = DoubleCheck.provider(new streamsdi.StreamsRepositoryFactory(featureModule, streamsApiFactory, accountRepositoryProvider, configIntProvider, streamsSourceFactory));
        streamsUseCaseProvider = DoubleCheck.provider(new usecases.UseCaseFactory(streamsRepositoryProvider, 1));
        toggleViewModelProvider = DoubleCheck.provider(base.ToggleViewModelFactory.InstanceHolder.INSTANCE);
        conversationsApiProvider = DoubleCheck.provider(new network.ApiFactory(conversationsModule, restClientProvider, 1));
        inboxRepositoryProvider = DoubleCheck.provider(new inbox.InboxRepositoryFactory(conversationsApiProvider, 0));
        versionNameProvider = DoubleCheck.provider(new StringProvider(settingsModule));
        documentsApiProvider = DoubleCheck.provider(new BindingProvider(documentsModule, restClientProvider, 1));
        documentsUrlProvider = DoubleCheck.provider(new endpoints.EndpointUrlFactory(3, documentsModule));
        documentsRestClientProvider = DoubleCheck.provider(new clients.DocumentsClientFactory(documentsModule, documentsUrlProvider, converterFactoryProvider, httpClientProvider));
        fileInfoApiProvider = DoubleCheck.provider(new provision.ProvisionFactory(documentsModule, documentsRestClientProvider, 3));
        files.FileRepositoryFactory fileRepositoryFactory = new files.FileRepositoryFactory(fileInfoApiProvider, 1);
        parsing.DocumentParserFactory documentParserFactory = parsing.DocumentParserFactory.InstanceHolder.INSTANCE;
        loaderFactory = new loaders.LoaderFactory(fileRepositoryFactory, documentParserFactory, 1);
        // Unscoped factory over the session manager, kept as a field for subcomponents to use.
        sessionResourceFactory = new resources.ResourceFactory(sessionManagerProvider, 2);
        roomsApiProvider = DoubleCheck.provider(new apis.RoomsApiFactory(coreModule, groupsRestClientProvider, 3));
        roomsdata.RoomMapperFactory roomMapperFactory = roomsdata.RoomMapperFactory.InstanceHolder.INSTANCE;
        roomsRepositoryProvider = DoubleCheck.provider(new repositories.RepositoryFactory(roomsApiProvider, roomMapperFactory, 2));
        chatUrlProvider = DoubleCheck.provider(new UrlProvider(chatModule, resourceProvider, 3));
        // The chat REST client reuses groupsClientProvider rather than its own client, so changes
        // to the groups client settings also affect chat.
        chatRestClientProvider = DoubleCheck.provider(new network.ClientBuilderFactory(chatModule, converterFactoryProvider, chatUrlProvider, groupsClientProvider, 1));
        messageThreadApiProvider = DoubleCheck.provider(new network.ApiFactory(threadApiModule, chatRestClientProvider, 2));
        // The messages list database is created from the application and shared by both the
        // messages DAO and the threads DAO below.
        messagesListDbProvider = DoubleCheck.provider(new ServiceProvider(chatModule, applicationInstance, 1));
        messagesDaoProvider = DoubleCheck.provider(new ApiProvider(chatModule, messagesListDbProvider, 2));
        uploadUrlProvider = DoubleCheck.provider(new network.UrlFactory(appModule, resourceProvider, 0));
        // Unscoped, so each message thread repository creation gets its own uploader from the
        // shared upload URL and thread client.
        uploaderFactory = new upload.UploaderFactory(uploadUrlProvider, threadClientProvider, 0);
        messageThreadRepositoryProvider = DoubleCheck.provider(new thread.MessageThreadRepositoryFactory(messageThreadApiProvider, messagesDaoProvider, uploaderFactory, accountRepositoryProvider, groupsRepositoryProvider, resourceProvider));
        groupsProvisionFactory = new provision.ProvisionFactory(groupsBindingsModule, groupsRestClientProvider, 1);
        chatModuleFactory = new bindings.ModuleFactory(chatModule, chatRestClientProvider, 0);
        threadsDaoProvider = DoubleCheck.provider(new StorageProvider(chatModule, messagesListDbProvider, 1));
    }

    /**
     * Builds the injector that dispatches by the runtime class of the target. Only these five
     * classes are registered here, and the string-keyed map is always empty.
     */
    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
        // Expected size 5 matches the five entries below; add to it when registering another
        // injector.
        Map map = AppModule.newMapWithExpectedSize(5);
        map.put(BlackHatFirebaseMessagingService.class, messagingServiceInjectorProvider);
        map.put(MainActivity.class, mainActivityInjectorProvider);
        map.put(ImageEditorActivity.class, imageEditorActivityInjectorProvider);
        map.put(MessageThreadWorker.class, messageThreadWorkerInjectorProvider);
        map.put(AssignmentMessageThreadWorker.class, assignmentWorkerInjectorProvider);
        // The map is never empty at this point, so the unmodifiable wrapper is always the branch
        // taken.
        Map classKeyedFactories = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        Map stringKeyedFactories = Collections.emptyMap();
        return new DispatchingAndroidInjector<>(classKeyedFactories, stringKeyedFactories);
    }
}
