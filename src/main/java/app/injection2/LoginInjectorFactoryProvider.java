/*
 * Each get builds a new LoginInjectorFactory from the parent component's application component and
 * its self reference, so nothing is cached between calls.
 */
package app.injection2;

public final class LoginInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final MainInjectorComponent parentComponent;

    public LoginInjectorFactoryProvider(MainInjectorComponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public final Object get() {
        return new LoginInjectorFactory(parentComponent.appComponent, parentComponent.self);
    }
}
