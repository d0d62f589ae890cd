/*
 * Builds a new OkHttp client on each get, with two application interceptors taken from their
 * providers at that moment.
 */
package streamsdi;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Builds the badges (GraphQL and realtime) HTTP client: the signed-in user's token on every
 * request, then the profiler.
 */
public final class StreamsClientFactory implements dagger.internal.Factory<OkHttpClient> {
    private final Object module;

    private final Provider<? extends Interceptor> authInterceptor;

    private final Provider<? extends Interceptor> profilerInterceptor;

    public StreamsClientFactory(Object module, Provider<? extends Interceptor> authInterceptor, Provider<? extends Interceptor> profilerInterceptor) {
        this.module = module;
        this.authInterceptor = authInterceptor;
        this.profilerInterceptor = profilerInterceptor;
    }

    @Override
    public OkHttpClient get() {
        // Order matters: interceptors run as added, so the profiler sees each request after the
        // auth interceptor has passed it on, and sees each response before the auth interceptor
        // does.
        return new OkHttpClient.Builder()
                .addInterceptor(authInterceptor.get())
                .addInterceptor(profilerInterceptor.get())
                .build();
    }
}
