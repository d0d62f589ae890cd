/*
 * Dagger factory that switches on the id it was built with, and one provider serves both cases
 * with different types. In case 2 the provider's value is only fetched and the URL comes from
 * constants; in case 3 the value must be a Retrofit instance, from which FileInfoApi is created.
 */
package provision;

import app.injection2.UrlProvider;
import app.manager.ManagerFunctions;
import app.network.documents.FileInfoApi;
import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Case-indexed factory: case 2 the sign-in API's base URL, case 3 the file info API of the
 * documents client.
 */
public final class ProvisionFactory implements dagger.internal.Factory {
    private final Object module;

    private final Provider provider;

    private final int id;

    public ProvisionFactory(Object module, Provider provider, int id) {
        this.module = module;
        this.provider = provider;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 2:
                // The preferences are a dependency of the binding; the URL is the build's sign-in host.
                provider.get();
                return UrlProvider.baseUrl(ManagerFunctions.AUTH_URL);
            case 3:
                // Each get creates a new service proxy, and the cast fails if the provider yields
                // anything but Retrofit.
                return ((Retrofit) provider.get()).create(FileInfoApi.class);
            default:
                throw new AssertionError(id);
        }
    }
}
