/*
 * Each get() returns a new NewsSubcomponentFactory, whose constructor is given the wrapped
 * component's parentComponent as the app component and its mainInjectorComponent as the parent
 * component.
 */
package app.injection2;

import javax.inject.Provider;

/**
 * Hands out a new NewsSubcomponentFactory per get() call.
 */
public final class NewsProviderFactory implements Provider<Object> {
    public final MainInjectorComponent parentComponent;

    public NewsProviderFactory(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        // The argument order must match NewsSubcomponentFactory's constructor, which takes the app
        // component first.
        Object factory = new NewsSubcomponentFactory(parentComponent.parentComponent, parentComponent.mainInjectorComponent);
        return factory;
    }
}
