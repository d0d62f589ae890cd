/*
 * Supplies the thread attachments screen's injector factory, made from the parent component's app
 * component and self reference.
 */
package app.injection2;

import dagger.android.AndroidInjector;

/**
 * Provider that builds the injector factory of MessagesThreadAttachmentsFragment on every get, bound to the parent
 * component.
 */
public final class MessagesThreadAttachmentsFactory implements javax.inject.Provider<AndroidInjector.Factory<?>> {
    public final MainInjectorComponent parentComponent;

    public MessagesThreadAttachmentsFactory(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector.Factory<?> get() {
        // A new factory object is made on each call, so two calls return distinct instances.
        return new MessagesThreadAttachmentsFragmentSubcomponentFactory(parentComponent.appComponent, parentComponent.self);
    }
}
