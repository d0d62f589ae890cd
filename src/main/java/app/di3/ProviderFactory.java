/*
 * Builds one of four objects for dependency injection, chosen by providerId: a DataRepository, an
 * AuthRepository, a MessagesListViewModel or a configured OkHttpClient. The five-provider
 * constructor stores the id with its providers, and the AppModule constructor fixes the id to 3.
 * get() pulls each dependency from the stored providers in a fixed order and passes them to the
 * chosen constructor or to the client builder. Each call therefore yields a new instance.
 */
package app.di3;

import app.auth.network.AuthApi;
import app.auth.network.AuthRepository;
import app.auth.network.AuthTokenInterceptor;
import app.auth.mapper.AuthTokenMapper;
import app.core.EncryptedPrefs;
import app.core.FeatureFlagClient;
import app.chat.messages.MessagesListRepository;
import app.classes.remote.ClassesRepository;
import app.messages.MessagesListViewModel;
import app.badges.BadgesNotifier;
import app.wards.WardViewModel;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import messagemapping.MessageItemMapper;
import profiler.ProfilerInterceptor;
import authenticator.AuthenticatorHandler;
import cache.CacheStore;
import modules.AppModule;
import dagger.internal.DaggerCollections;

import java.util.concurrent.TimeUnit;

// providerId selects what get() builds; module is a provider, or the AppModule when providerId is 3.
public final class ProviderFactory implements dagger.internal.Factory {
    /**
     * 0 builds a DataRepository, 1 an AuthRepository and 2 a MessagesListViewModel; 3, and any
     * other value, falls to the default branch that builds the OkHttpClient.
     */
    public final int providerId;
    public final javax.inject.Provider primary;
    public final javax.inject.Provider quaternary;
    public final javax.inject.Provider secondary;
    public final javax.inject.Provider tertiary;
    /**
     * Typed Object because it holds either a Provider or the AppModule. Cases 0 to 2 cast it to
     * Provider, so storing anything else there fails with ClassCastException when get() runs.
     */
    public final Object module;

    /**
     * Arguments map in order to primary, secondary, tertiary, quaternary and module, whatever the
     * field declaration order. Each branch of get() reads them in that same order, so swapping two
     * arguments hands the wrong dependency to a constructor.
     */
    public ProviderFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, int i) {
        this.providerId = i;
        this.primary = provider;
        this.secondary = provider2;
        this.tertiary = provider3;
        this.quaternary = provider4;
        this.module = provider5;
    }

    @Override
    public final Object get() {
        switch (this.providerId) {
            case 0:
                AuthRepository authRepository = (AuthRepository) this.primary.get();
                WardViewModel wardViewModel = (WardViewModel) this.secondary.get();
                ClassesRepository classesRepository = (ClassesRepository) this.tertiary.get();
                CacheStore cacheStore = (CacheStore) this.quaternary.get();
                BadgesNotifier badgesNotifier = (BadgesNotifier) ((javax.inject.Provider) this.module).get();
                return new DataRepository(authRepository, wardViewModel, classesRepository, cacheStore, badgesNotifier);
            case 1:
                // The provider's Integer is unboxed, so a null value throws NullPointerException
                // before the repository is built.
                int appVersion = (Integer) this.primary.get();
                AuthApi authApi = (AuthApi) this.secondary.get();
                AuthTokenMapper authTokenMapper = (AuthTokenMapper) this.tertiary.get();
                AuthTokenInterceptor authTokenInterceptor = (AuthTokenInterceptor) this.quaternary.get();
                EncryptedPrefs sharedPreferencesManager = (EncryptedPrefs) ((javax.inject.Provider) this.module).get();
                return new AuthRepository(appVersion, authApi, authTokenMapper, authTokenInterceptor, sharedPreferencesManager);
            case 2:
                WardViewModel wardViewModel2 = (WardViewModel) this.primary.get();
                MessagesListRepository messagesListRepository = (MessagesListRepository) this.secondary.get();
                MessageItemMapper messageItemMapper = (MessageItemMapper) this.tertiary.get();
                ClassesRepository classesRepository2 = (ClassesRepository) this.quaternary.get();
                FeatureFlagClient featureFlagClient = (FeatureFlagClient) ((javax.inject.Provider) this.module).get();
                return new MessagesListViewModel(wardViewModel2, messagesListRepository, messageItemMapper, classesRepository2, featureFlagClient);
            // Reached for id 3 and for any id outside 0 to 2. This branch never reads module.
            default:
                AuthTokenInterceptor tokenInterceptor = (AuthTokenInterceptor) this.primary.get();
                // Obtained from its provider but not added to the client.
                ProfilerInterceptor profilerInterceptor = (ProfilerInterceptor) this.secondary.get();
                AuthenticatorHandler authenticatorHandler = (AuthenticatorHandler) this.tertiary.get();
                Interceptor chuckerInterceptor = (Interceptor) this.quaternary.get();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // OkHttp runs application interceptors in the order they are added, so the token
                // interceptor handles each request before the interceptor added below does.
                builder.addInterceptor(tokenInterceptor);
                // OkHttp consults the authenticator when a response carries an authentication
                // challenge, such as a 401.
                builder.authenticator(authenticatorHandler);
                builder.addInterceptor(chuckerInterceptor);
                StethoInterceptor interceptor = new StethoInterceptor();
                // A network interceptor runs after the application interceptors, at the level of
                // each actual network request.
                builder.addNetworkInterceptor(interceptor);
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // In OkHttp a timeout of zero means no limit, so these four settings leave
                // connect, read, write and whole-call waits unbounded.
                builder.connectTimeout(0L, timeUnit);
                builder.readTimeout(0L, timeUnit);
                builder.writeTimeout(0L, timeUnit);
                builder.callTimeout(0L, timeUnit);
                return builder.build();
        }
    }

    /**
     * Fixes the id to 3, so get() takes the client-building branch, which uses only the four
     * providers and leaves appModule unread.
     */
    public ProviderFactory(AppModule appModule, javax.inject.Provider authTokenInterceptorProvider, javax.inject.Provider profilerInterceptorProvider, javax.inject.Provider okHttpAuthHandlerProvider, javax.inject.Provider chuckerInterceptorProvider) {
        this.providerId = 3;
        this.module = appModule;
        this.primary = authTokenInterceptorProvider;
        this.secondary = profilerInterceptorProvider;
        this.tertiary = okHttpAuthHandlerProvider;
        this.quaternary = chuckerInterceptorProvider;
    }
}
