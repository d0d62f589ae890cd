/*
 * With id 0, each get() returns a new Gson converter factory built on default Gson settings. Every
 * other id throws AssertionError carrying the id.
 */
package network;

import retrofit2.converter.gson.GsonConverterFactory;

/** Case-indexed factory (the case comes first); case 0 is the Retrofit clients' Gson converter. */
public final class ConverterFactoryProvider implements dagger.internal.Factory {
    private final int id;

    private final Object module;

    public ConverterFactoryProvider(int id, Object module) {
        this.id = id;
        this.module = module;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return GsonConverterFactory.create();
            default:
                throw new AssertionError(id);
        }
    }
}
