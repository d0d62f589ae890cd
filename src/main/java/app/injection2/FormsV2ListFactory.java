/*
 * Supplies the forms list screen's injector factory, passing the parent component's app component
 * and self reference through unchanged.
 */
package app.injection2;

import dagger.android.AndroidInjector;

/**
 * Provider that builds the injector factory of FormsV2ListFragment on every get, bound to the parent
 * component.
 */
public final class FormsV2ListFactory implements javax.inject.Provider<AndroidInjector.Factory<?>> {
    public final MainInjectorComponent parentComponent;

    public FormsV2ListFactory(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector.Factory<?> get() {
        // No factory is cached, so two calls return distinct objects.
        return new FormsV2ListFragmentInjectorFactory(parentComponent.appComponent, parentComponent.self);
    }
}
