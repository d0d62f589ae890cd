/*
 * The id fixed at construction picks the product. With id 2, each get() reads a Retrofit from the
 * provider and creates the chat API from it. Any other id throws AssertionError carrying that id.
 */
package network;

import app.chat.remote.ChatRemoteApi;
import retrofit2.Retrofit;

import javax.inject.Provider;

/** Case-indexed factory of Retrofit services; case 2 is the chat API. */
public final class ApiFactory implements dagger.internal.Factory {
    private final Object module;

    private final Provider provider;

    private final int id;

    public ApiFactory(Object module, Provider provider, int id) {
        this.module = module;
        this.provider = provider;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 2:
                // The provider must yield a Retrofit; anything else fails the cast with
                // ClassCastException.
                return ((Retrofit) provider.get()).create(ChatRemoteApi.class);
            default:
                throw new AssertionError(id);
        }
    }
}
