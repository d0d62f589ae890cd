/*
 * Each get() builds a new ThreadInjectorFactory from the two component references on the wrapped
 * MainInjectorComponent.
 */
package app.injection2;

import inject.Provider;

public final class ThreadProviderFactory implements Provider<Object> {
    public final MainInjectorComponent parentComponent;

    public ThreadProviderFactory(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        // Nothing is cached; every call returns a separate factory.
        Object factory = new ThreadInjectorFactory(parentComponent.parentComponent, parentComponent.mainInjectorComponent);
        return factory;
    }
}
