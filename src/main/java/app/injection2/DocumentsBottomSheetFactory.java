/*
 * Supplies the documents bottom sheet's injector factory, built from the parent component's app
 * component and self reference.
 */
package app.injection2;

import dagger.android.AndroidInjector;

/**
 * Provider that builds the injector factory of DocumentsBottomSheetDialog on every get, bound to the parent
 * component.
 */
public final class DocumentsBottomSheetFactory implements javax.inject.Provider<AndroidInjector.Factory<?>> {
    public final MainInjectorComponent parentComponent;

    public DocumentsBottomSheetFactory(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector.Factory<?> get() {
        // A new factory object is made on each call; nothing is kept between calls.
        return new DocumentsBottomSheetDialogSubcomponentFactory(parentComponent.appComponent, parentComponent.self);
    }
}
