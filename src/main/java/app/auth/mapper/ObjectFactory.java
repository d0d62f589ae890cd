/*
 * Dagger factory whose get builds a new AuthTokenMapper on every call; SingletonHolder shares one
 * factory instance.
 */
package app.auth.mapper;

public final class ObjectFactory implements dagger.internal.Factory {
    public static final class SingletonHolder {
        public static final ObjectFactory INSTANCE = new ObjectFactory();
    }

    @Override
    public final Object get() {
        return new AuthTokenMapper();
    }
}
