/*
 * Each get() builds a new OverviewInjectorFactory from the two component references held by the
 * wrapped MainInjectorComponent.
 */
package app.injection2;

import inject.Provider;

public final class OverviewProviderFactory implements Provider<Object> {
    public final MainInjectorComponent parentComponent;

    public OverviewProviderFactory(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        // No result is kept; each call constructs a new factory.
        Object factory = new OverviewInjectorFactory(parentComponent.parentComponent, parentComponent.mainInjectorComponent);
        return factory;
    }
}
