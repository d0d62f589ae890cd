/*
 * Every get() asks the three providers afresh and builds a separate Retrofit, so nothing is cached
 * between calls.
 */
package clients;

import okhttp3.OkHttpClient;
import retrofit2.Converter;
import retrofit2.Retrofit;

import javax.inject.Provider;

/** Builds the documents API's Retrofit over the app's base client. */
public final class DocumentsClientFactory implements dagger.internal.Factory<Retrofit> {
    private final Object module;

    private final Provider<String> baseUrl;

    private final Provider<? extends Converter.Factory> converterFactory;

    private final Provider<OkHttpClient> client;

    public DocumentsClientFactory(Object module, Provider<String> baseUrl, Provider<? extends Converter.Factory> converterFactory,
            Provider<OkHttpClient> client) {
        this.module = module;
        this.baseUrl = baseUrl;
        this.converterFactory = converterFactory;
        this.client = client;
    }

    @Override
    public Retrofit get() {
        // Retrofit.Builder throws IllegalArgumentException for a base url whose path does not end
        // in '/', and build() fails if the base url is missing.
        return new Retrofit.Builder().baseUrl(baseUrl.get()).addConverterFactory(converterFactory.get()).client(client.get()).build();
    }
}
