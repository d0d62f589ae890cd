/*
 * Provider that returns a new ClassworkListInjectorFactory on every get, built from the wrapped
 * component's appComponent and self fields; no instance is kept.
 */
package app.injection2;

public final class ClassworkProvider implements javax.inject.Provider<Object> {
    public final MainInjectorComponent component;

    public ClassworkProvider(MainInjectorComponent mainInjectorComponent) {
        this.component = mainInjectorComponent;
    }

    @Override
    public final Object get() {
        return new ClassworkListInjectorFactory(this.component.appComponent, this.component.self);
    }
}
