/*
 * Each get() builds a fresh client. The base client from the provider is copied with newBuilder(),
 * the class path interceptor is added after the interceptors the copy already has, and the copy is
 * built. Both providers are read on every call.
 */
package network;

import app.network.interceptors.ClassPathInterceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Builds the message thread's HTTP client: the app's base client with the interceptor that puts
 * the selected class into the rooms API's paths. The profiler is already on the base client.
 */
public final class CombinedFactory implements dagger.internal.Factory<OkHttpClient> {
    private final Object module;

    private final Provider<OkHttpClient> httpClient;

    private final Provider<ClassPathInterceptor> classPathInterceptor;

    private final Provider profilerInterceptor;

    public CombinedFactory(Object module, Provider<OkHttpClient> httpClient, Provider<ClassPathInterceptor> classPathInterceptor,
            Provider profilerInterceptor) {
        this.module = module;
        this.httpClient = httpClient;
        this.classPathInterceptor = classPathInterceptor;
        this.profilerInterceptor = profilerInterceptor;
    }

    @Override
    public OkHttpClient get() {
        // The interceptor goes on the copy only, so the base client, and any other client derived
        // from it, still sends unrewritten paths.
        return httpClient.get().newBuilder().addInterceptor(classPathInterceptor.get()).build();
    }
}
