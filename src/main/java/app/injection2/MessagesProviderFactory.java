/*
 * Each get() returns a new MessagesInjectorFactory built from the component references held by the
 * wrapped MainInjectorComponent.
 */
package app.injection2;

import inject.Provider;

public final class MessagesProviderFactory implements Provider<Object> {
    public final MainInjectorComponent parentComponent;

    public MessagesProviderFactory(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        // No caching: every call constructs a fresh factory.
        Object factory = new MessagesInjectorFactory(parentComponent.parentComponent, parentComponent.mainInjectorComponent);
        return factory;
    }
}
