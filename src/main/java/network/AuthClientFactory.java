/*
 * Each get() derives a new client from the base client. newBuilder() copies the base client's
 * settings and interceptors, and the school path interceptor is then added after them. Both
 * providers are read again on every call.
 */
package network;

import app.network.interceptors.SchoolPathInterceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Builds the media API's HTTP client: the app's base client with the interceptor that puts the
 * selected school into the paths. The profiler is already on the base client.
 */
public final class AuthClientFactory implements dagger.internal.Factory<OkHttpClient> {
    private final Object module;

    private final Provider<SchoolPathInterceptor> schoolPathInterceptor;

    private final Provider profilerInterceptor;

    private final Provider<OkHttpClient> httpClient;

    public AuthClientFactory(Object module, Provider<SchoolPathInterceptor> schoolPathInterceptor, Provider profilerInterceptor,
            Provider<OkHttpClient> httpClient) {
        this.module = module;
        this.schoolPathInterceptor = schoolPathInterceptor;
        this.profilerInterceptor = profilerInterceptor;
        this.httpClient = httpClient;
    }

    @Override
    public OkHttpClient get() {
        // Only the copy gets the school interceptor; the base client is left as it was, so other
        // clients built from it never rewrite paths by school.
        return httpClient.get().newBuilder().addInterceptor(schoolPathInterceptor.get()).build();
    }
}
