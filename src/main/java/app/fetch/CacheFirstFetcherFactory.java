/*
 * Creates fetch interceptors that first try to answer a request from the cache and, through
 * FetchCallback, fall back to the network when that attempt fails. Each provideInterceptor call
 * returns a new fetcher, and the logger is not used.
 */
package app.fetch;

import fetching.FetcherFactory;

import interceptor.FetchInterceptor;

import java.util.concurrent.Executor;

import logging.InterceptorLogger;

import pipeline.DefaultInterceptorChain;

public final class CacheFirstFetcherFactory implements FetcherFactory {

    public static final class CacheFirstFetcher implements FetchInterceptor {
        /**
         * dispose() writes this and FetchCallback reads it when the cache read fails; volatile
         * makes a dispose on one thread visible to a callback on another.
         */
        public volatile boolean disposed;

        @Override
        public final void intercept(FetchInterceptor.Request request, DefaultInterceptorChain chain, Executor executor, FetchInterceptor.Callback callback) {
            // The caller's request is copied, not changed, and the unmodified original goes to
            // FetchCallback for the network retry.
            FetchInterceptor.Request.Builder builder = request.toBuilder();
            builder.fetchFromCache = true;
            chain.proceedAsync(builder.build(), executor, new FetchCallback(this, callback, request, chain, executor));
        }

        @Override
        public final void dispose() {
            this.disposed = true;
        }
    }

    @Override
    public final FetchInterceptor provideInterceptor(InterceptorLogger logger) {
        return new CacheFirstFetcher();
    }
}
