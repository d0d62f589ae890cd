/*
 * Returns a new MainFragmentInjectorFactory on each get, built from the wrapped component's
 * appComponent and self fields; no instance is kept between calls.
 */
package app.injection2;

public final class MainFragmentInjectorFactoryProvider implements zm.a_2<Object> {
    public final MainInjectorComponent component;

    public MainFragmentInjectorFactoryProvider(MainInjectorComponent mainInjectorComponent) {
        this.component = mainInjectorComponent;
    }

    @Override
    public final Object get() {
        return new MainFragmentInjectorFactory(this.component.appComponent, this.component.self);
    }
}
