/*
 * Dagger factory whose id picks what get builds; each call with id 1 creates a new PagesApi from
 * the Retrofit the provider supplies.
 */
package h8;

import app.pages.PagesApi;
import retrofit2.Retrofit;

import javax.inject.Provider;

/** Case-indexed factory over a screen module; case 1 is the media API's pages service. */
public final class SwitchingProvider implements dagger.internal.Factory {
    private final Object module;

    private final Provider retrofit;

    private final int id;

    public SwitchingProvider(Object module, Provider retrofit, int id) {
        this.module = module;
        this.retrofit = retrofit;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                return ((Retrofit) retrofit.get()).create(PagesApi.class);
            default:
                // Any id without a case fails at once, naming the id.
                throw new AssertionError(id);
        }
    }
}
