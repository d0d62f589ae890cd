/*
 * Dagger factory for SettingsViewModel. Seven dependencies arrive through providers and are
 * resolved only when get() runs. The two mappers are passed as their INSTANCE objects rather than
 * injected, so every view model built here shares the same mapper objects. Each call to get()
 * builds a new view model.
 */
package mediasettings;

import app.auth.network.AuthRepository;
import app.classes.remote.ClassesRepository;
import app.core.EncryptedPrefs;
import app.media.settings.SettingsViewModel;
import app.model.NamedIdFactory;
import app.news.mapping.NewsArticleMapper;
import app.notifications.repository.NotificationGroupsRepository;
import app.organization.OrganizationRepository;
import app.schoolapp.SchoolAppRepository;
import app.wards.WardViewModel;

import javax.inject.Provider;

/**
 * Builds the settings screen's SettingsViewModel from the app component's bindings; its two
 * mappers are stateless and made per view model.
 */
public final class SettingsViewModelFactory implements dagger.internal.Factory<SettingsViewModel> {
    private final Provider<AuthRepository> authRepository;
    private final Provider<NotificationGroupsRepository> notificationsRepository;
    private final Provider<SchoolAppRepository> schoolAppRepository;
    private final Provider<OrganizationRepository> organizationRepository;
    /**
     * Despite its name, this provides a WardViewModel. It fills the constructor slot between
     * organizationRepository and classesRepository.
     */
    private final Provider<WardViewModel> roomsInfoRepository;
    private final Provider<ClassesRepository> classesRepository;
    private final Provider<EncryptedPrefs> sharedPreferencesManager;

    /**
     * Holding providers keeps construction cheap, since no repository or preference store is
     * created until get().
     */
    public SettingsViewModelFactory(Provider<AuthRepository> authRepository, Provider<NotificationGroupsRepository> notificationsRepository,
            Provider<SchoolAppRepository> schoolAppRepository, Provider<OrganizationRepository> organizationRepository,
            Provider<WardViewModel> roomsInfoRepository, Provider<ClassesRepository> classesRepository, Provider<EncryptedPrefs> sharedPreferencesManager) {
        this.authRepository = authRepository;
        this.notificationsRepository = notificationsRepository;
        this.schoolAppRepository = schoolAppRepository;
        this.organizationRepository = organizationRepository;
        this.roomsInfoRepository = roomsInfoRepository;
        this.classesRepository = classesRepository;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    @Override
    public SettingsViewModel get() {
        // The argument order must match SettingsViewModel's constructor. The fields go in the
        // order they are declared, except that the two mappers are inserted between
        // classesRepository and sharedPreferencesManager. Swapping two arguments of the same type
        // would still compile but would wire the wrong object.
        return new SettingsViewModel(authRepository.get(), notificationsRepository.get(), schoolAppRepository.get(), organizationRepository.get(),
                roomsInfoRepository.get(), classesRepository.get(), NewsArticleMapper.INSTANCE, NamedIdFactory.INSTANCE, sharedPreferencesManager.get());
    }
}
