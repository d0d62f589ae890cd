/*
 * Dagger factory that builds a new ClassesRepository on each get() from the current values of its
 * four providers and a freshly created ClassesMapper. Nothing is cached here, so whether one
 * repository is shared depends on how the graph scopes this binding.
 */
package session;

import app.auth.network.AuthRepository;
import app.classes.remote.ClassesApi;
import app.classes.remote.ClassesRepository;
import app.core.FeatureFlagClient;
import app.network.interceptors.ClassPathInterceptor;
import app.provider.sections.ClassesMapper;

import javax.inject.Provider;

/** Builds the classes repository (the user's classes and the selected one). */
public final class SessionManagerFactory implements dagger.internal.Factory<ClassesRepository> {
    private final Provider<AuthRepository> authRepository;

    private final Provider<ClassPathInterceptor> classPathInterceptor;

    private final Provider<ClassesApi> classesApi;

    private final Provider<FeatureFlagClient> featureFlags;

    public SessionManagerFactory(Provider<AuthRepository> authRepository, Provider<ClassPathInterceptor> classPathInterceptor,
            Provider<ClassesApi> classesApi, Provider<FeatureFlagClient> featureFlags) {
        this.authRepository = authRepository;
        this.classPathInterceptor = classPathInterceptor;
        this.classesApi = classesApi;
        this.featureFlags = featureFlags;
    }

    @Override
    public ClassesRepository get() {
        // Each provider is resolved at this call, not at construction, so its dependencies are
        // created only when a repository is requested.
        return new ClassesRepository(authRepository.get(), classPathInterceptor.get(), classesApi.get(), new ClassesMapper(), featureFlags.get());
    }
}
