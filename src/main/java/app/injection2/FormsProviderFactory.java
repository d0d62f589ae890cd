/*
 * Each get() creates a new FormsInjectorFactory from the two component references on the wrapped
 * MainInjectorComponent.
 */
package app.injection2;

import inject.Provider;

public final class FormsProviderFactory implements Provider<Object> {
    public final MainInjectorComponent parentComponent;

    public FormsProviderFactory(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        // Nothing is cached, so two calls yield two separate factory objects.
        Object factory = new FormsInjectorFactory(parentComponent.parentComponent, parentComponent.mainInjectorComponent);
        return factory;
    }
}
