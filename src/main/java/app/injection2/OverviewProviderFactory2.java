/*
 * Each get() builds a new OverviewInjectorFactory2 from the wrapped MainInjectorComponent's two
 * component references.
 */
package app.injection2;

import inject.Provider;

public final class OverviewProviderFactory2 implements Provider<Object> {
    public final MainInjectorComponent parentComponent;

    public OverviewProviderFactory2(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        // Nothing is cached, so callers get a separate factory per call.
        Object factory = new OverviewInjectorFactory2(parentComponent.parentComponent, parentComponent.mainInjectorComponent);
        return factory;
    }
}
