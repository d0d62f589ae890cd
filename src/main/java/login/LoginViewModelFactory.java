/*
 * Dagger factory for LoginViewModel. It keeps one Provider for each injected constructor argument
 * and reads them only inside get(). Each call builds a new view model, with a DispatchersProvider
 * made right there rather than injected. Whether the dependencies are shared between view models
 * depends on the bindings behind each provider, not on this class.
 */
package login;

import android.app.Application;

import app.auth.network.AuthRepository;
import app.classes.remote.ClassesRepository;
import app.core.DispatchersProvider;
import app.core.EncryptedPrefs;
import app.core.FeatureFlagClient;
import app.login.LoginViewModel;
import app.wards.WardViewModel;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

/**
 * Builds the sign-in screen's LoginViewModel from the app component's bindings (its coroutines run
 * on the app's standard dispatchers).
 */
public final class LoginViewModelFactory implements dagger.internal.Factory<LoginViewModel> {
    private final Provider<Application> application;
    private final Provider<CoroutineScope> appScope;
    private final Provider<AuthRepository> authRepository;
    private final Provider<ClassesRepository> classesRepository;
    private final Provider<WardViewModel> roomsInfoRepository;
    private final Provider<EncryptedPrefs> sharedPreferencesManager;
    private final Provider<FeatureFlagClient> flagManager;
    private final Provider<Integer> fallbackClientId;

    /**
     * The component passes providers, not instances, so building this factory creates none of the
     * dependencies.
     */
    public LoginViewModelFactory(Provider<Application> application, Provider<CoroutineScope> appScope, Provider<AuthRepository> authRepository,
            Provider<ClassesRepository> classesRepository, Provider<WardViewModel> roomsInfoRepository, Provider<EncryptedPrefs> sharedPreferencesManager,
            Provider<FeatureFlagClient> flagManager, Provider<Integer> fallbackClientId) {
        this.application = application;
        this.appScope = appScope;
        this.authRepository = authRepository;
        this.classesRepository = classesRepository;
        this.roomsInfoRepository = roomsInfoRepository;
        this.sharedPreferencesManager = sharedPreferencesManager;
        this.flagManager = flagManager;
        this.fallbackClientId = fallbackClientId;
    }

    @Override
    public LoginViewModel get() {
        // The arguments must follow LoginViewModel's constructor order. fallbackClientId is read
        // from its provider on every call, just like the other dependencies.
        return new LoginViewModel(application.get(), appScope.get(), authRepository.get(), classesRepository.get(), roomsInfoRepository.get(),
                sharedPreferencesManager.get(), flagManager.get(), fallbackClientId.get(), new DispatchersProvider());
    }
}
