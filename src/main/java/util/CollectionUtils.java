/*
 * Gives the screen injectors Dagger's pre-sized LinkedHashMap, so their class-keyed view-model
 * maps keep insertion order.
 */
package util;

import java.util.Map;

import dagger.internal.DaggerCollections;

/** Map helper of the screen injectors: their class-keyed view-model maps. */
public final class CollectionUtils {
    /**
     * Private, so the holder of this single static helper is never instantiated.
     */
    private CollectionUtils() {
    }

    /** An empty insertion-ordered map sized for {@code expectedSize} entries. */
    public static <K, V> Map<K, V> newMapWithExpectedSize(int expectedSize) {
        return DaggerCollections.newLinkedHashMapWithExpectedSize(expectedSize);
    }
}
