/*
 * Creates fetch interceptors that always go to the network. The request is copied with the cache
 * flag off and sent on with the caller's own callback, so any failure reaches the caller with no
 * cache fallback. dispose() has no state to release.
 */
package app.fetch;

import fetching.FetcherFactory;

import interceptor.FetchInterceptor;

import java.util.concurrent.Executor;

import logging.InterceptorLogger;

import pipeline.DefaultInterceptorChain;

public final class NetworkFirstFetcherFactory implements FetcherFactory {

    public static final class NetworkFirstFetcher implements FetchInterceptor {

        @Override
        public final void intercept(FetchInterceptor.Request request, DefaultInterceptorChain chain, Executor executor, FetchInterceptor.Callback callback) {
            FetchInterceptor.Request.Builder builder = request.toBuilder();
            builder.fetchFromCache = false;
            chain.proceedAsync(builder.build(), executor, callback);
        }

        @Override
        public final void dispose() {
        }
    }

    @Override
    public final FetchInterceptor provideInterceptor(InterceptorLogger logger) {
        return new NetworkFirstFetcher();
    }
}
