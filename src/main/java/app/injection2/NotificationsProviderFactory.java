/*
 * Each get() makes a new NotificationsInjectorFactory from the wrapped MainInjectorComponent's two
 * component references.
 */
package app.injection2;

import inject.Provider;

public final class NotificationsProviderFactory implements Provider<Object> {
    public final MainInjectorComponent parentComponent;

    public NotificationsProviderFactory(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        // Not cached, so every call returns a distinct object.
        Object factory = new NotificationsInjectorFactory(parentComponent.parentComponent, parentComponent.mainInjectorComponent);
        return factory;
    }
}
