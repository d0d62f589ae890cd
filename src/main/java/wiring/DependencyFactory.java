package wiring;

import app.auth.mapper.AuthTokenMapper;
import app.auth.network.AuthApi;
import app.auth.network.AuthRepository;
import app.auth.network.AuthTokenInterceptor;
import app.core.EncryptedPrefs;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import okhttp3.Authenticator;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

/**
 * Two bindings in one factory class, told apart by the constructor used: the account repository
 * (sign-in, tokens), and the app's base HTTP client that every other client builds on.
 */
public final class DependencyFactory implements dagger.internal.Factory {
    private final int kind;

    private final Provider first;

    private final Provider second;

    private final Provider third;

    private final Provider fourth;

    private final Provider fifth;

    public DependencyFactory(Provider<Integer> appVersion, Provider<AuthApi> authApi, Provider<AuthTokenMapper> mapper,
            Provider<AuthTokenInterceptor> authTokenInterceptor, Provider<EncryptedPrefs> preferences, int kind) {
        this.kind = kind;
        this.first = appVersion;
        this.second = authApi;
        this.third = mapper;
        this.fourth = authTokenInterceptor;
        this.fifth = preferences;
    }

    public DependencyFactory(Object module, Provider<AuthTokenInterceptor> authTokenInterceptor, Provider profilerInterceptor,
            Provider<? extends Authenticator> authenticator, Provider<? extends Interceptor> loggingInterceptor) {
        this.kind = 0;
        this.first = authTokenInterceptor;
        this.second = profilerInterceptor;
        this.third = authenticator;
        this.fourth = loggingInterceptor;
        this.fifth = null;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                // The token interceptor runs first on each request; the profiler is fetched but not
                // attached. A zero value disables the timeouts.
                AuthTokenInterceptor tokenInterceptor = (AuthTokenInterceptor) first.get();
                second.get();
                return new OkHttpClient.Builder()
                        .addInterceptor(tokenInterceptor)
                        .authenticator((Authenticator) third.get())
                        .addInterceptor((Interceptor) fourth.get())
                        .addNetworkInterceptor(new StethoInterceptor())
                        .callTimeout(0L, TimeUnit.SECONDS)
                        .connectTimeout(0L, TimeUnit.SECONDS)
                        .readTimeout(0L, TimeUnit.SECONDS)
                        .writeTimeout(0L, TimeUnit.SECONDS)
                        .build();
            }
            case 1:
                return new AuthRepository((Integer) first.get(), (AuthApi) second.get(), (AuthTokenMapper) third.get(),
                        (AuthTokenInterceptor) fourth.get(), (EncryptedPrefs) fifth.get());
            default:
                throw new AssertionError(kind);
        }
    }
}
