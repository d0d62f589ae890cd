/*
 * Each get() returns a new ProviderAppUsecaseChatInjector built from the main injector's app and
 * mainInjectorComponent fields.
 */
package app.injection2;

import inject.Provider;

public final class ViewModelProviderFactory implements Provider<Object> {
    public final MainInjectorComponent injector;

    public ViewModelProviderFactory(MainInjectorComponent injector) {
        this.injector = injector;
    }

    @Override
    public final Object get() {
        return new ProviderAppUsecaseChatInjector(injector.app, injector.mainInjectorComponent);
    }
}
