/*
 * Wraps the caller's callback for a cache-first fetch. Fetch, response and completion events pass
 * straight through, while a failure triggers one network attempt. That attempt reuses the original
 * request, chain and executor stored at construction.
 */
package app.fetch;

import com.apollographql.apollo.exception.ApolloException;

import interceptor.FetchInterceptor;
import interceptor.InterceptorChain;

import java.util.concurrent.Executor;

import pipeline.DefaultInterceptorChain;

public final class FetchCallback implements FetchInterceptor.Callback {

    public final CacheFirstFetcherFactory.CacheFirstFetcher fetcher;

    public final FetchInterceptor.Callback callback;

    public final FetchInterceptor.Request request;

    public final InterceptorChain chain;

    public final Executor dispatcher;

    /**
     * The chain parameter is a DefaultInterceptorChain, which is why onFailure can cast the stored
     * InterceptorChain back to that type.
     */
    public FetchCallback(CacheFirstFetcherFactory.CacheFirstFetcher cacheFirstFetcher, FetchInterceptor.Callback callback, FetchInterceptor.Request request, DefaultInterceptorChain chain, Executor executor) {
        this.fetcher = cacheFirstFetcher;
        this.callback = callback;
        this.request = request;
        this.chain = chain;
        this.dispatcher = executor;
    }

    @Override
    public final void onFetch(FetchInterceptor.SourceType sourceType) {
        this.callback.onFetch(sourceType);
    }

    @Override
    public final void onResponse(FetchInterceptor.Response response) {
        this.callback.onResponse(response);
    }

    @Override
    public final void onFailure(ApolloException apolloException) {
        // The cache read failed: retry the same request against the network unless disposed
        if (!this.fetcher.disposed) {
            // The retry is rebuilt from the original request, so every other setting carries over
            // and only the cache flag changes.
            FetchInterceptor.Request.Builder builder = this.request.toBuilder();
            builder.fetchFromCache = false;
            FetchInterceptor.Request networkRequest = builder.build();
            InterceptorChain interceptorChain = this.chain;
            Executor dispatcher = this.dispatcher;
            // The retry gets the caller's callback rather than this wrapper, so a network failure
            // goes straight to the caller and is not retried again. Once disposed, the failure is
            // dropped and the caller hears nothing from this method.
            FetchInterceptor.Callback callback = this.callback;
            ((DefaultInterceptorChain) interceptorChain).proceedAsync(networkRequest, dispatcher, callback);
        }
    }

    @Override
    public final void onCompleted() {
        this.callback.onCompleted();
    }
}
