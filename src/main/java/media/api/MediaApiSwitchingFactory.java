/*
 * Switching provider. The id fixed at construction picks what get() builds; for case 1 that is a
 * NewsApi service created from the provided Retrofit client.
 */
package media.api;

import news.api.NewsApi;
import retrofit2.Retrofit;

import javax.inject.Provider;

/** Case-indexed factory of a media screen module's Retrofit services; case 1 is the news API. */
public final class MediaApiSwitchingFactory implements dagger.internal.Factory {
    private final Object module;

    private final Provider retrofit;

    private final int id;

    public MediaApiSwitchingFactory(Object module, Provider retrofit, int id) {
        this.module = module;
        this.retrofit = retrofit;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                return ((Retrofit) retrofit.get()).create(NewsApi.class);
            default:
                // Any id other than 1 throws AssertionError carrying the id, so a wrong id fails
                // on the first get() instead of returning null.
                throw new AssertionError(id);
        }
    }
}
