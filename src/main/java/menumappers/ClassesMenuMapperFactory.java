/*
 * Dagger factory without dependencies, producing CacheStore.
 */
package menumappers;

import cache.CacheStore;

/** Provides the classes menu's mapper; it keeps no state, so one instance serves every screen. */
public final class ClassesMenuMapperFactory implements dagger.internal.Factory<CacheStore> {
    @Override
    public CacheStore get() {
        // get() and newInstance() both build a new CacheStore on every call. Only the factory
        // itself is a single shared object.
        return newInstance();
    }

    public static ClassesMenuMapperFactory create() {
        // Always the same factory, created when InstanceHolder is first loaded.
        return InstanceHolder.INSTANCE;
    }

    public static CacheStore newInstance() {
        return new CacheStore();
    }

    public static final class InstanceHolder {
        public static final ClassesMenuMapperFactory INSTANCE = new ClassesMenuMapperFactory();
    }
}
