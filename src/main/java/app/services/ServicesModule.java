/*
 * Final and empty, with a public no-argument constructor, so any new instance is interchangeable
 * with any other.
 */
package app.services;

/**
 * Feature module (badge/realtime URL and client).
 * Dagger module instance handed to {@link app.injection2.AppComponent}; its bindings live in the
 * graph's factories, which only null-check the module they are given.
 */
public final class ServicesModule {
    public ServicesModule() {
    }
}
