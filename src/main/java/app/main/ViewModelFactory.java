/*
 * Dagger factory that assembles a MainActivityViewModel: it holds one Provider per dependency and,
 * on every get(), asks each provider for a value and passes all fifteen to the view-model
 * constructor. Thirteen providers arrive through the constructor. The section-menu mapper and the
 * RoomModels source are fixed to the shared SectionMenuMapperFactory and PresenterFactory
 * instances, so each view model built here gets a RoomModels newly made by PresenterFactory.get().
 */
package app.main;

import kotlinx.coroutines.CoroutineScope;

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

import app.di.ProvidersFactory;

import app.organization.OrganizationRepository;

import school.labels.SchoolLabels;

public final class ViewModelFactory implements dagger.internal.Factory {
    /**
     * What each field supplies is given by its type argument: this one yields the WardViewModel,
     * and dispatcher below yields a CoroutineScope.
     */
    public final javax.inject.Provider<WardViewModel> contactsRepository;
    public final javax.inject.Provider<AuthRepository> repository;
    public final javax.inject.Provider<CoroutineScope> dispatcher;
    /**
     * Yields the page size, which get() unboxes, so the provider must not return null.
     */
    public final javax.inject.Provider<Integer> pageSize;
    public final javax.inject.Provider<OrganizationRepository> analytics;
    public final javax.inject.Provider<EncryptedPrefs> sessionManager;
    public final javax.inject.Provider<ClassesRepository> viewModelStore;
    public final javax.inject.Provider<NotificationGroupsRepository> featureFlags;
    public final javax.inject.Provider<BadgesNotifier> networkMonitor;
    public final javax.inject.Provider<SchoolAppRepository> preferences;
    public final javax.inject.Provider<ClassSectionMenuMapper> navigationHelper;
    public final javax.inject.Provider<SchoolLabels> resourceProvider;
    public final javax.inject.Provider<RoomModels> presenterFactory;
    public final javax.inject.Provider<String> schoolName;
    public final javax.inject.Provider<FeatureFlagClient> mediaUploader;

    @Override
    public final Object get() {
        // Every call pulls values from all providers again, so each get() builds a separate
        // MainActivityViewModel; whether its dependencies are shared depends on how each provider
        // is bound.
        AuthRepository authRepository = this.repository.get();
        WardViewModel wardViewModel = this.contactsRepository.get();
        ClassesRepository classesRepository = this.viewModelStore.get();
        SchoolAppRepository schoolAppRepository = this.preferences.get();
        OrganizationRepository organizationRepository = this.analytics.get();
        EncryptedPrefs encryptedPrefs = this.sessionManager.get();
        ClassSectionMenuMapper classSectionMenuMapper = this.navigationHelper.get();
        NotificationGroupsRepository notificationGroupsRepository = this.featureFlags.get();
        int intValue = this.pageSize.get().intValue();
        String schoolName = this.schoolName.get();
        RoomModels roomModels = this.presenterFactory.get();
        SchoolLabels resourceProvider = this.resourceProvider.get();
        BadgesNotifier badgesNotifier = this.networkMonitor.get();
        FeatureFlagClient featureFlagClient = this.mediaUploader.get();
        CoroutineScope dispatcher = this.dispatcher.get();
        // Arguments follow MainActivityViewModel's constructor order, which differs from the
        // parameter order of this factory's constructor.
        return new MainActivityViewModel(authRepository, wardViewModel, classesRepository, schoolAppRepository, organizationRepository, encryptedPrefs, classSectionMenuMapper, notificationGroupsRepository, intValue, schoolName, roomModels, resourceProvider, badgesNotifier, featureFlagClient, dispatcher);
    }

    /**
     * Takes thirteen providers in this order; the two dependencies missing from the list are
     * filled in from singletons below.
     */
    public ViewModelFactory(javax.inject.Provider repository, javax.inject.Provider contactsRepository, javax.inject.Provider viewModelStore, javax.inject.Provider preferences, javax.inject.Provider analytics, javax.inject.Provider sessionManager, javax.inject.Provider featureFlags, javax.inject.Provider pageSize, javax.inject.Provider schoolName, ProvidersFactory resourceProvider,
            javax.inject.Provider networkMonitor, javax.inject.Provider mediaUploader, javax.inject.Provider dispatcher) {
        // Both singletons come from lazily created holders, so every ViewModelFactory shares the
        // same mapper and RoomModels factories.
        SectionMenuMapperFactory urlProvider = SectionMenuMapperFactory.InstanceHolder.instance;
        PresenterFactory roomModelsProvider = PresenterFactory.InstanceHolder.instance;
        this.repository = repository;
        this.contactsRepository = contactsRepository;
        this.viewModelStore = viewModelStore;
        this.preferences = preferences;
        this.analytics = analytics;
        this.sessionManager = sessionManager;
        this.navigationHelper = urlProvider;
        this.featureFlags = featureFlags;
        this.pageSize = pageSize;
        this.schoolName = schoolName;
        this.presenterFactory = roomModelsProvider;
        // A ProvidersFactory fills the SchoolLabels slot, so it acts as the SchoolLabels provider.
        this.resourceProvider = resourceProvider;
        this.networkMonitor = networkMonitor;
        this.mediaUploader = mediaUploader;
        this.dispatcher = dispatcher;
    }
}
