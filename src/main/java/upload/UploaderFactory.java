/*
 * Pairs the websocket URL and HTTP client from their providers into settings. Only id 0 is known;
 * others throw an AssertionError with the id.
 */
package upload;

import app.socket2.SocketConfig;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Case-indexed factory; case 0 is the chat websocket's settings (its URL and the message thread's
 * client). Unscoped: each get builds new settings from the current URL.
 */
public final class UploaderFactory implements dagger.internal.Factory<SocketConfig> {
    private final Provider<String> url;

    private final Provider<OkHttpClient> client;

    private final int id;

    /**
     * Storing providers, not values, defers reading both until get.
     */
    public UploaderFactory(Provider<String> url, Provider<OkHttpClient> client, int id) {
        this.url = url;
        this.client = client;
        this.id = id;
    }

    @Override
    public SocketConfig get() {
        switch (id) {
            case 0:
                // URL first, client second, matching the order of SocketConfig's constructor.
                return new SocketConfig(url.get(), client.get());
            default:
                throw new AssertionError(id);
        }
    }
}
