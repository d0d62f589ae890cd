/*
 * Provider that returns a new ProvidersFragmentInjectorFactory on each get, built from the wrapped
 * component's appComponent and self fields; no instance is kept.
 */
package app.injection2;

public final class ProvidersFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final MainInjectorComponent component;

    public ProvidersFragmentInjectorFactoryProvider(MainInjectorComponent mainInjectorComponent) {
        this.component = mainInjectorComponent;
    }

    @Override
    public final Object get() {
        return new ProvidersFragmentInjectorFactory(this.component.appComponent, this.component.self);
    }
}
