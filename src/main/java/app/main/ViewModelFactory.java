package app.main;

import aq.d0_2;

import app.auth.network.AuthRepository;
import app.badges.BadgesNotifier;
import app.classes.remote.ClassesRepository;
import app.classmenu.ClassSectionMenuMapper;
import app.injection2.UrlProvider;
import app.core.EncryptedPrefs;
import app.core.FeatureFlagClient;
import app.notifications.repository.NotificationGroupsRepository;
import app.schoolapp.SchoolAppRepository;
import app.wards.WardViewModel;

import injection.ResourceProviderFactory;

import app.organization.OrganizationRepository;

import resources.ResourceProvider;

/**
 * Each dependency comes from a provider and is fetched again on every get(), so each call builds a
 * new MainActivityViewModel.
 */
public final class ViewModelFactory implements xm.b_2 {
    public final zm.a_2<WardViewModel> contactsRepository;
    public final zm.a_2<AuthRepository> repository;
    public final zm.a_2<d0_2> dispatcher;
    public final zm.a_2<Integer> pageSize;
    public final zm.a_2<OrganizationRepository> analytics;
    public final zm.a_2<EncryptedPrefs> sessionManager;
    public final zm.a_2<ClassesRepository> viewModelStore;
    public final zm.a_2<NotificationGroupsRepository> featureFlags;
    public final zm.a_2<BadgesNotifier> networkMonitor;
    public final zm.a_2<SchoolAppRepository> preferences;
    public final zm.a_2<ClassSectionMenuMapper> navigationHelper;
    public final zm.a_2<ResourceProvider> resourceProvider;
    public final zm.a_2<RoomModels> presenterFactory;
    public final zm.a_2<String> schoolName;
    public final zm.a_2<FeatureFlagClient> mediaUploader;

    @Override
    public final Object get() {
        AuthRepository authRepository = this.repository.get();
        WardViewModel wardViewModel = this.contactsRepository.get();
        ClassesRepository classesRepository = this.viewModelStore.get();
        SchoolAppRepository schoolAppRepository = this.preferences.get();
        OrganizationRepository organizationRepository = this.analytics.get();
        EncryptedPrefs encryptedPrefs = this.sessionManager.get();
        ClassSectionMenuMapper classSectionMenuMapper = this.navigationHelper.get();
        NotificationGroupsRepository notificationGroupsRepository = this.featureFlags.get();
        // The page size provider is unboxed here, so a null Integer throws NullPointerException.
        int intValue = this.pageSize.get().intValue();
        String schoolName = this.schoolName.get();
        RoomModels roomModels = this.presenterFactory.get();
        ResourceProvider resourceProvider = this.resourceProvider.get();
        BadgesNotifier badgesNotifier = this.networkMonitor.get();
        FeatureFlagClient featureFlagClient = this.mediaUploader.get();
        d0_2 dispatcher = this.dispatcher.get();
        // The constructor order differs from the field order; a new dependency must go in the
        // matching argument slot.
        return new MainActivityViewModel(authRepository, wardViewModel, classesRepository, schoolAppRepository, organizationRepository, encryptedPrefs, classSectionMenuMapper, notificationGroupsRepository, intValue, schoolName, roomModels, resourceProvider, badgesNotifier, featureFlagClient, dispatcher);
    }

    public ViewModelFactory(zm.a_2 repository, zm.a_2 contactsRepository, zm.a_2 viewModelStore, zm.a_2 preferences, zm.a_2 analytics, zm.a_2 sessionManager, zm.a_2 featureFlags, zm.a_2 pageSize, zm.a_2 schoolName, ResourceProviderFactory resourceProvider,
            zm.a_2 networkMonitor, zm.a_2 mediaUploader, zm.a_2 dispatcher) {
        // Two providers are fixed singletons rather than constructor arguments, so callers cannot
        // replace them.
        UrlProvider urlProvider = UrlProvider.InstanceHolder.instance;
        PresenterFactory roomModelsProvider = PresenterFactory.InstanceHolder.instance;
        this.repository = repository;
        this.contactsRepository = contactsRepository;
        this.viewModelStore = viewModelStore;
        this.preferences = preferences;
        this.analytics = analytics;
        this.sessionManager = sessionManager;
        // The class section mapper comes from UrlProvider's singleton.
        this.navigationHelper = urlProvider;
        this.featureFlags = featureFlags;
        this.pageSize = pageSize;
        this.schoolName = schoolName;
        this.presenterFactory = roomModelsProvider;
        this.resourceProvider = resourceProvider;
        this.networkMonitor = networkMonitor;
        this.mediaUploader = mediaUploader;
        this.dispatcher = dispatcher;
    }
}
