/*
 * Supplies the document preview screen's injector factory, built from the parent component's app
 * component and self reference.
 */
package app.injection2;

import dagger.android.AndroidInjector;

/**
 * Provider that builds the injector factory of DocumentPreviewFragment on every get, bound to the parent
 * component.
 */
public final class DocumentPreviewFactory implements javax.inject.Provider<AndroidInjector.Factory<?>> {
    public final MainInjectorComponent parentComponent;

    public DocumentPreviewFactory(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector.Factory<?> get() {
        // A new factory object is made on each call; nothing is kept between calls.
        return new DocumentPreviewFragmentSubcomponentFactory(parentComponent.appComponent, parentComponent.self);
    }
}
