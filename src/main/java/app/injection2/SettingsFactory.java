/*
 * Supplies the settings screen's injector factory, made from the parent component's app component
 * and self reference.
 */
package app.injection2;

import dagger.android.AndroidInjector;

/**
 * Provider that builds the injector factory of SettingsFragment on every get, bound to the parent
 * component.
 */
public final class SettingsFactory implements javax.inject.Provider<AndroidInjector.Factory<?>> {
    public final MainInjectorComponent parentComponent;

    public SettingsFactory(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector.Factory<?> get() {
        // No factory is cached, so two calls return distinct objects.
        return new SettingsInjectorFactory(parentComponent.appComponent, parentComponent.self);
    }
}
