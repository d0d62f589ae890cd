/*
 * Supplies an injector factory for the insert link dialog that builds no subcomponent and injects
 * nothing.
 */
package app.injection2;

import app.attachments.InsertLinkDialog;

import dagger.android.AndroidInjector;

/**
 * Provider that builds, on every get, the injector factory of InsertLinkDialog (it has no members to inject), bound to
 * the parent component.
 */
public final class InsertLinkFactory implements javax.inject.Provider<AndroidInjector.Factory<?>> {
    public final MainInjectorComponent parentComponent;

    public InsertLinkFactory(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector.Factory<?> get() {
        // The factory checks its argument: a null instance fails on getClass and any other type
        // fails the cast. The injector it returns does nothing when called.
        return instance -> {
            ((InsertLinkDialog) instance).getClass();
            return injected -> { };
        };
    }
}
