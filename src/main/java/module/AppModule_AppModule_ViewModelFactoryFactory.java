/*
 * Holder of a static map helper, with no instances.
 */
package module;

import java.util.Map;

import dagger.internal.DaggerCollections;

/**
 * Generated factory of the app module's view-model factory binding; the screen injectors build
 * their view-model maps through its map helper.
 */
public final class AppModule_AppModule_ViewModelFactoryFactory {
    /**
     * Private, so only the static method is used.
     */
    private AppModule_AppModule_ViewModelFactoryFactory() {
    }

    /** An empty insertion-ordered map sized for {@code expectedSize} view-model providers. */
    public static <K, V> Map<K, V> mapBuilder(int expectedSize) {
        // The map is presized, so it does not rehash until more than expectedSize entries have
        // been put.
        return DaggerCollections.newLinkedHashMapWithExpectedSize(expectedSize);
    }
}
