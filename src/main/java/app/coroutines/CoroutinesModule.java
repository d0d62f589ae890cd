/*
 * An empty module class with only a public no-argument constructor, so its instances carry no
 * state.
 */
package app.coroutines;

/**
 * Core module (rooms API and its repository).
 * Dagger module instance handed to {@link app.injection2.AppComponent}; its bindings live in the
 * graph's factories, which only null-check the module they are given.
 */
public final class CoroutinesModule {
    public CoroutinesModule() {
    }
}
