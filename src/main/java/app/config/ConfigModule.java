/*
 * Holds no fields or methods, only its public no-argument constructor, so any instance is
 * interchangeable with another.
 */
package app.config;

/**
 * Database module (the app's Room database and its DAOs).
 * Dagger module instance handed to {@link app.injection2.AppComponent}; its bindings live in the
 * graph's factories, which only null-check the module they are given.
 */
public final class ConfigModule {
    public ConfigModule() {
    }
}
