/*
 * Stateless factory: every get returns a new RoomsMapper, and InstanceHolder keeps one shared
 * factory instance.
 */
package cache;

import app.user.mapper.RoomsMapper;

/** Builds the mapper of the rooms API's user profile and wards. */
public final class LocalCacheFactory implements dagger.internal.Factory<RoomsMapper> {
    @Override
    public RoomsMapper get() {
        return new RoomsMapper();
    }

    public static final class InstanceHolder {
        public static final LocalCacheFactory INSTANCE = new LocalCacheFactory();
    }
}
