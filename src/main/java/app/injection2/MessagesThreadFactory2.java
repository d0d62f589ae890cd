/*
 * Supplies the injector factory for the attachments bottom sheet, made from the parent component's
 * app component and self reference.
 */
package app.injection2;

import dagger.android.AndroidInjector;

/**
 * Provider that builds, on every get, the injector factory of the attachments bottom sheet (AttachmentsBottomSheetDialog), bound to
 * the parent component.
 */
public final class MessagesThreadFactory2 implements javax.inject.Provider<AndroidInjector.Factory<?>> {
    public final MainInjectorComponent parentComponent;

    public MessagesThreadFactory2(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector.Factory<?> get() {
        // The factory handed out is a StreamsSubcomponentFactory, and a new one is made on every
        // call.
        return new StreamsSubcomponentFactory(parentComponent.appComponent, parentComponent.self);
    }
}
