/*
 * Dagger factory whose id picks what get() builds. Only id 1 exists, and it creates a new
 * RealtimeSocketFactory from the current URL and client on each call.
 */
package sources;

import app.socket.RealtimeSocketFactory;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/** Case-indexed factory; case 1 is the badges realtime socket factory over the badges URL and client. */
public final class SourceFactory implements dagger.internal.Factory<RealtimeSocketFactory> {
    private final Provider<String> url;

    private final Provider<OkHttpClient> client;

    private final int id;

    public SourceFactory(Provider<String> url, Provider<OkHttpClient> client, int id) {
        this.url = url;
        this.client = client;
        this.id = id;
    }

    @Override
    public RealtimeSocketFactory get() {
        switch (id) {
            case 1:
                return new RealtimeSocketFactory(url.get(), client.get());
            default:
                // Any other id throws AssertionError with the id as its message, at the first
                // get() rather than at construction.
                throw new AssertionError(id);
        }
    }
}
