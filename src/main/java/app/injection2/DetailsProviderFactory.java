/*
 * Each get() builds a DocumentDetailsSubcomponentBuilder from the two component references kept on
 * the wrapped MainInjectorComponent, with no caching.
 */
package app.injection2;

import javax.inject.Provider;

/**
 * Hands out a new DocumentDetailsSubcomponentBuilder per get() call.
 */
public final class DetailsProviderFactory implements Provider<Object> {
    public final MainInjectorComponent parentComponent;

    public DetailsProviderFactory(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        // Returned as Object, so callers cast it to the builder type themselves.
        Object factory = new DocumentDetailsSubcomponentBuilder(parentComponent.parentComponent, parentComponent.mainInjectorComponent);
        return factory;
    }
}
