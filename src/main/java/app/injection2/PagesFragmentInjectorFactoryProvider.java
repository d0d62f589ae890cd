/*
 * Each get returns a fresh PagesFragmentInjectorFactory built from the parent's application
 * component and self reference, so every caller gets its own factory.
 */
package app.injection2;

public final class PagesFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final MainInjectorComponent parentComponent;

    public PagesFragmentInjectorFactoryProvider(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final Object get() {
        return new PagesFragmentInjectorFactory(parentComponent.appComponent, parentComponent.self);
    }
}
