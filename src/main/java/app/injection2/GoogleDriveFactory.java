/*
 * Supplies the injector factory for the drive link dialog, made from the parent component's app
 * component and self reference.
 */
package app.injection2;

import dagger.android.AndroidInjector;

/**
 * Provider that builds the injector factory of GoogleDriveLinkDialog on every get, bound to the parent
 * component.
 */
public final class GoogleDriveFactory implements javax.inject.Provider<AndroidInjector.Factory<?>> {
    public final MainInjectorComponent parentComponent;

    public GoogleDriveFactory(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector.Factory<?> get() {
        // The factory handed out is a ChildFactoryStub, built from the same two references as the
        // other screens' factories.
        return new ChildFactoryStub(parentComponent.appComponent, parentComponent.self);
    }
}
