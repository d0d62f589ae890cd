/*
 * Provider that returns a new RootInjectorFactory on each get, built from the app component's self
 * field alone.
 */
package app.injection2;

public final class RootInjectorFactoryProvider implements zm.a_2<Object> {
    public final AppComponent component;

    public RootInjectorFactoryProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        return new RootInjectorFactory(this.component.self);
    }
}
