/*
 * Injects SettingsFragment with a view model factory over four view models, a new state holder and
 * the app version name. The settings view model is a per-subcomponent DoubleCheck singleton over
 * app-level repositories. The schools menu provider is not memoized here and is built around the
 * saved-state handle passed to the constructor, so one subcomponent serves one handle.
 */
package app.injection2;

import com.branelor.media.settings.ui.SettingsFragment;

import dagger.android.AndroidInjector;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import modules.AppModule;

import java.util.Collections;
import java.util.Map;

public final class SettingsFragmentSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;

    public final MainInjectorComponent mainComponent;

    public Provider<app.media.settings.SettingsViewModel> settingsViewModelProvider;

    public app.ui.ProviderFactory schoolsMenuHelperFactoryProvider;

    public SettingsFragmentSubcomponent(AppComponent appComponent, MainInjectorComponent mainComponent, androidx.lifecycle.k1_2 savedStateHandle) {
        this.appComponent = appComponent;
        this.mainComponent = mainComponent;

        initialize(savedStateHandle);
    }

    @SuppressWarnings("unchecked")
    private void initialize(androidx.lifecycle.k1_2 savedStateHandle) {
        // Takes the account, notification groups, membership, schools, ward and classes
        // repositories and prefs.
        this.settingsViewModelProvider =
                DoubleCheck.provider(
                        new mediasettings.SettingsViewModelFactory(appComponent.accountRepositoryProvider, appComponent.scheduleRepositoryProvider, appComponent.membershipRepositoryProvider, appComponent.schoolsRepositoryProvider, appComponent.groupsRepositoryProvider, appComponent.sessionManagerProvider, appComponent.resourceProvider));
        // Helper over the saved-state handle and the Application, passed into the schools menu
        // factory below.
        app.di.ProvidersFactory settingsHelperFactory = new app.di.ProvidersFactory(savedStateHandle, appComponent.applicationInstance, 1);

        this.schoolsMenuHelperFactoryProvider =
                new app.ui.ProviderFactory(appComponent.schoolsRepositoryProvider, appComponent.resourceProvider, settingsHelperFactory, 1);
    }

    @Override
    public final void inject(Object instance) {
        injectSettingsFragment((SettingsFragment) instance);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        // Four entries, so always the unmodifiable wrapper; a new map and factory are built on
        // each inject.
        Map map = AppModule.newMapWithExpectedSize(4);
        map.put(app.main.MainActivityViewModel.class, mainComponent.mainActivityViewModelProvider1);
        map.put(app.helpers.ToggleViewModel.class, appComponent.toggleViewModelProvider);
        map.put(app.media.settings.SettingsViewModel.class, settingsViewModelProvider);
        map.put(app.schools.menu.SchoolsMenuViewModel.class, schoolsMenuHelperFactoryProvider);
        Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        instance.viewModelFactory = new app.helpers.ViewModelFactory(viewModels);
        // A new state holder on each inject call, not shared between fragments.
        instance.stateHolder = new androidx.lifecycle.i1();
        // Resolved now; versionNameProvider is DoubleCheck-memoized in AppComponent, so every
        // fragment gets the same string.
        instance.versionName = appComponent.versionNameProvider.get();
        return instance;
    }
}
