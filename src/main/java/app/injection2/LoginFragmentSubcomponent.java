/*
 * Injects LoginFragment with a view model factory over three view models: the main activity model
 * from the parent component, the app's toggle model, and a login view model built in initialize.
 * The login provider is DoubleCheck-wrapped per subcomponent, so it is built at most once per
 * subcomponent, from app-level singletons.
 */
package app.injection2;

import com.branelor.auth.login.ui.LoginFragment;

import dagger.android.AndroidInjector;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import modules.AppModule;

import java.util.Collections;
import java.util.Map;

public final class LoginFragmentSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;

    public final MainInjectorComponent mainComponent;

    public Provider<app.login.LoginViewModel> loginViewModelProvider;

    public LoginFragmentSubcomponent(AppComponent appComponent, MainInjectorComponent mainComponent) {
        this.appComponent = appComponent;
        this.mainComponent = mainComponent;

        initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
        // Takes the Application, app scope, account, classes and ward repositories, prefs, string
        // resolver and config integer, all read from the app component's fields, which its
        // constructor has already assigned.
        this.loginViewModelProvider = DoubleCheck.provider(new login.LoginViewModelFactory(
                appComponent.applicationInstance,
                appComponent.dateFormatterProvider,
                appComponent.accountRepositoryProvider,
                appComponent.sessionManagerProvider,
                appComponent.groupsRepositoryProvider,
                appComponent.resourceProvider,
                appComponent.stringResolverProvider,
                appComponent.configIntProvider));
    }

    @Override
    public final void inject(Object instance) {
        // Casting throws ClassCastException for anything other than LoginFragment.
        injectLoginFragment((LoginFragment) instance);
    }

    private LoginFragment injectLoginFragment(LoginFragment instance) {
        // Holds three entries, so it is always the unmodifiable wrapper; a new map and factory are
        // built on each inject.
        Map map = AppModule.newMapWithExpectedSize(3);
        map.put(app.main.MainActivityViewModel.class, mainComponent.mainActivityViewModelProvider1);
        map.put(app.helpers.ToggleViewModel.class, appComponent.toggleViewModelProvider);
        map.put(app.login.LoginViewModel.class, loginViewModelProvider);
        Map viewModels = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        instance.viewModelFactory = new app.helpers.ViewModelFactory(viewModels);
        return instance;
    }
}
