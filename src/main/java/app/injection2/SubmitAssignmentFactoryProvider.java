/*
 * Provider that returns a new SubmitAssignmentFactory on each get, built from the wrapped
 * component's appComponent and self fields; nothing is cached.
 */
package app.injection2;

public final class SubmitAssignmentFactoryProvider implements javax.inject.Provider<Object> {
    public final MainInjectorComponent component;

    public SubmitAssignmentFactoryProvider(MainInjectorComponent mainInjectorComponent) {
        this.component = mainInjectorComponent;
    }

    @Override
    public final Object get() {
        return new SubmitAssignmentFactory(this.component.appComponent, this.component.self);
    }
}
