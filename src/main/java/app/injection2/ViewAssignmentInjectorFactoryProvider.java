/*
 * Provider that returns a new ViewAssignmentInjectorFactory on each get, built from the wrapped
 * component's appComponent and self fields; no instance is kept.
 */
package app.injection2;

public final class ViewAssignmentInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final MainInjectorComponent component;

    public ViewAssignmentInjectorFactoryProvider(MainInjectorComponent mainInjectorComponent) {
        this.component = mainInjectorComponent;
    }

    @Override
    public final Object get() {
        return new ViewAssignmentInjectorFactory(this.component.appComponent, this.component.self);
    }
}
