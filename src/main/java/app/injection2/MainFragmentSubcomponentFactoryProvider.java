/*
 * Returns a new MainFragmentSubcomponentFactory on each get from the wrapped component's
 * appComponent and self fields; callers needing one instance must hold it themselves.
 */
package app.injection2;

public final class MainFragmentSubcomponentFactoryProvider implements zm.a_2<Object> {
    public final MainInjectorComponent component;

    public MainFragmentSubcomponentFactoryProvider(MainInjectorComponent mainInjectorComponent) {
        this.component = mainInjectorComponent;
    }

    @Override
    public final Object get() {
        return new MainFragmentSubcomponentFactory(this.component.appComponent, this.component.self);
    }
}
