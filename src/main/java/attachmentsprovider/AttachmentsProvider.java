/*
 * Creates a HomeApi service from the Retrofit instance that the provider yields, on every get();
 * the id fixed at construction picks the case.
 */
package attachmentsprovider;

import app.network.api.HomeApi;
import retrofit2.Retrofit;

import javax.inject.Provider;

/** Case-indexed factory of a screen module's Retrofit services; case 0 is the school home's API. */
public final class AttachmentsProvider implements dagger.internal.Factory {
    private final Object module;

    private final Provider retrofit;

    private final int id;

    public AttachmentsProvider(Object module, Provider retrofit, int id) {
        this.module = module;
        this.retrofit = retrofit;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return ((Retrofit) retrofit.get()).create(HomeApi.class);
            default:
                // Other ids fail only when get() is called, with an AssertionError that carries
                // the id.
                throw new AssertionError(id);
        }
    }
}
