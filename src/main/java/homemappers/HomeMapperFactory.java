/*
 * Dagger factory that makes a new, empty HomeLocalSource on every get; InstanceHolder keeps the
 * one shared factory.
 */
package homemappers;

import local.HomeLocalSource;

/** Builds the school home's local source (the home last loaded). */
public final class HomeMapperFactory implements dagger.internal.Factory<HomeLocalSource> {
    @Override
    public HomeLocalSource get() {
        return new HomeLocalSource();
    }

    public static final class InstanceHolder {
        public static final HomeMapperFactory INSTANCE = new HomeMapperFactory();
    }
}
