/*
 * Holds no state: the constructor keeps nothing, and the static helper only creates and returns a
 * new empty map, so both can be called at any time and in any order.
 */
package modules;

import java.util.Map;

import dagger.internal.DaggerCollections;

/**
 * Network module (base URLs, OkHttp clients, interceptors).
 * Dagger module instance handed to {@link app.injection2.AppComponent}; its bindings live in the
 * graph's factories, which only null-check the module they are given. The graph's injectors size
 * their class-keyed maps through {@link #newMapWithExpectedSize}.
 */
public final class AppModule {
    public AppModule() {
    }

    /** An empty insertion-ordered map sized for {@code expectedSize} entries. */
    public static <K, V> Map<K, V> newMapWithExpectedSize(int expectedSize) {
        // The caller gives the number of entries it will add, and the map is sized up front so
        // that many fit without growing.
        return DaggerCollections.newLinkedHashMapWithExpectedSize(expectedSize);
    }
}
