/*
 * Builds the badges GraphQL client provider from a URL, an HTTP client and the auth repository,
 * choosing what to build by an id fixed at construction.
 */
package streams;

import app.auth.network.AuthRepository;
import app.badges.AppSyncClientProvider;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/** Case-indexed factory; case 0 is the badges GraphQL client over the badges URL and client. */
public final class StreamsApiFactory implements dagger.internal.Factory<AppSyncClientProvider> {
    private final Provider<String> url;

    private final Provider<OkHttpClient> client;

    private final Provider<AuthRepository> authRepository;

    /**
     * Only 0 is handled here, unlike the factories keyed on 1; any other id makes get throw
     * AssertionError with the id.
     */
    private final int id;

    public StreamsApiFactory(Provider<String> url, Provider<OkHttpClient> client, Provider<AuthRepository> authRepository, int id) {
        this.url = url;
        this.client = client;
        this.authRepository = authRepository;
        this.id = id;
    }

    @Override
    public AppSyncClientProvider get() {
        switch (id) {
            case 0:
                // Makes a new provider per call; each dependency is read from its provider at that
                // moment.
                return new AppSyncClientProvider(url.get(), client.get(), authRepository.get());
            default:
                throw new AssertionError(id);
        }
    }
}
