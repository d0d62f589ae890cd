/*
 * Each get() builds a new Retrofit, reading the base URL, the converter and the client from their
 * providers in that order. Retrofit's builder rejects a base URL it can't parse, or one whose path
 * doesn't end in a slash. So the URL provider must give a full URL ending in /.
 */
package network;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

import javax.inject.Provider;

/** Builds the rooms API's Retrofit from its base URL, the converter and the rooms client. */
public final class RestAdapterFactory implements dagger.internal.Factory<Retrofit> {
    private final Object module;

    private final Provider<? extends Converter.Factory> converterFactory;

    private final Provider<String> baseUrl;

    private final Provider<OkHttpClient> client;

    public RestAdapterFactory(Object module, Provider<? extends Converter.Factory> converterFactory, Provider<String> baseUrl,
            Provider<OkHttpClient> client) {
        this.module = module;
        this.converterFactory = converterFactory;
        this.baseUrl = baseUrl;
        this.client = client;
    }

    @Override
    public Retrofit get() {
        return new Retrofit.Builder().baseUrl(baseUrl.get()).addConverterFactory(converterFactory.get()).client(client.get()).build();
    }
}
