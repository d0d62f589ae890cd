/*
 * Holds only the index it was constructed with. It has no other state or behaviour, so two
 * instances differ only by that number.
 */
package an;

/**
 * Chat module (chat URL, messages-list database and its DAOs).
 * Dagger module instance handed to {@link app.injection2.AppComponent}; its bindings live in the
 * graph's factories, which only null-check the module they are given.
 */
public final class i_2 {
    /** Index of the module in the generated graph's module list. */
    public final int index;

    public i_2(int index) {
        this.index = index;
    }
}
