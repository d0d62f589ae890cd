/*
 * Supplies the injector factory for the dining screen from the parent component, passing its app
 * component and self reference through unchanged.
 */
package app.injection2;

import dagger.android.AndroidInjector;

/**
 * Provider that builds the injector factory of DiningFragment on every get, bound to the parent
 * component.
 */
public final class DiningFactory implements javax.inject.Provider<AndroidInjector.Factory<?>> {
    public final MainInjectorComponent parentComponent;

    public DiningFactory(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector.Factory<?> get() {
        // No factory is cached, so two calls return distinct objects.
        return new DiningInjectorFactory(parentComponent.appComponent, parentComponent.self);
    }
}
