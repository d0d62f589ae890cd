/*
 * Works as a one-case switch. With id 0, each get() reads the base URL, converter and client from
 * their providers and builds a new Retrofit. Nothing is cached, so every call makes another
 * instance. Any other id throws AssertionError carrying the id.
 */
package network;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

import javax.inject.Provider;

/** Case-indexed factory; case 0 is the school media API's Retrofit (base URL, converter, client). */
public final class RestClientFactory implements dagger.internal.Factory<Retrofit> {
    private final Object module;

    private final Provider<? extends Converter.Factory> converterFactory;

    private final Provider<String> baseUrl;

    private final Provider<OkHttpClient> client;

    private final int id;

    public RestClientFactory(Object module, Provider<? extends Converter.Factory> converterFactory, Provider<String> baseUrl,
            Provider<OkHttpClient> client, int id) {
        this.module = module;
        this.converterFactory = converterFactory;
        this.baseUrl = baseUrl;
        this.client = client;
        this.id = id;
    }

    @Override
    public Retrofit get() {
        switch (id) {
            case 0:
                // The builder uses the given client to make every call, so that client's
                // interceptors decide how the media requests are sent.
                return new Retrofit.Builder().baseUrl(baseUrl.get()).addConverterFactory(converterFactory.get()).client(client.get()).build();
            default:
                throw new AssertionError(id);
        }
    }
}
