/*
 * Each get builds a new ReportMessageInjectorFactory from the parent component's application
 * component and self reference, and no instance is reused between calls.
 */
package app.injection2;

public final class ReportMessageInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final MainInjectorComponent parentComponent;

    public ReportMessageInjectorFactoryProvider(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final Object get() {
        return new ReportMessageInjectorFactory(parentComponent.appComponent, parentComponent.self);
    }
}
