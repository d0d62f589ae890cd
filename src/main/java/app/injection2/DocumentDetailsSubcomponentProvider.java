/*
 * Each get() builds a new MessagesListFragmentSubcomponentFactory from the main activity
 * component's app and mainInjectorComponent fields; nothing is cached.
 */
package app.injection2;

import javax.inject.Provider;

public final class DocumentDetailsSubcomponentProvider implements Provider<Object> {
    public final MainInjectorComponent mainActivitySubcomponent;

    public DocumentDetailsSubcomponentProvider(MainInjectorComponent mainActivitySubcomponent) {
        this.mainActivitySubcomponent = mainActivitySubcomponent;
    }

    @Override
    public final Object get() {
        return new MessagesListFragmentSubcomponentFactory(
                mainActivitySubcomponent.app, mainActivitySubcomponent.mainInjectorComponent);
    }
}
