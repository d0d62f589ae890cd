/*
 * Supplies the sections menu's injector factory from the parent component.
 */
package app.injection2;

import dagger.android.AndroidInjector;

/**
 * Provider that builds, on every get, the injector factory of SectionsMenuFragment (each injector with a new module object), bound to
 * the parent component.
 */
public final class SectionsFactory implements javax.inject.Provider<AndroidInjector.Factory<?>> {
    public final MainInjectorComponent parentComponent;

    public SectionsFactory(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector.Factory<?> get() {
        // The lambda ignores its instance argument. Each call creates a new
        // SettingsInjectorComponent with a new androidx.lifecycle.i1, so no injector is reused
        // between fragments.
        return instance -> new SettingsInjectorComponent(parentComponent.appComponent, parentComponent.self, new androidx.lifecycle.i1());
    }
}
