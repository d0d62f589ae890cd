/*
 * Provider that returns a new RootSubcomponentFactory on each get, built only from the app
 * component's self field.
 */
package app.injection2;

public final class RootSubcomponentFactoryProvider implements zm.a_2<Object> {
    public final AppComponent component;

    public RootSubcomponentFactoryProvider(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public final Object get() {
        return new RootSubcomponentFactory(this.component.self);
    }
}
