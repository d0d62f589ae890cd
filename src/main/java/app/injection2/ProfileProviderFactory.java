/*
 * Each get() builds a new ProfileInjectorFactory from the two component references held by the
 * wrapped MainInjectorComponent.
 */
package app.injection2;

import inject.Provider;

public final class ProfileProviderFactory implements Provider<Object> {
    public final MainInjectorComponent parentComponent;

    public ProfileProviderFactory(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        // A fresh factory is built on every call; none is reused.
        Object factory = new ProfileInjectorFactory(parentComponent.parentComponent, parentComponent.mainInjectorComponent);
        return factory;
    }
}
