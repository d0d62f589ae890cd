/*
 * Provider that returns a new ProfileInjectorFactory on each get, built from the wrapped
 * component's appComponent and self fields; nothing is cached.
 */
package app.injection2;

public final class ProfileInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final MainInjectorComponent component;

    public ProfileInjectorFactoryProvider(MainInjectorComponent mainInjectorComponent) {
        this.component = mainInjectorComponent;
    }

    @Override
    public final Object get() {
        return new ProfileInjectorFactory(this.component.appComponent, this.component.self);
    }
}
