/*
 * Provider that builds a new ChatSubcomponentFactory on each get from the wrapped component's
 * appComponent and self fields; nothing is cached between calls.
 */
package app.injection2;

public final class ChatSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    public final MainInjectorComponent component;

    public ChatSubcomponentFactoryProvider(MainInjectorComponent mainInjectorComponent) {
        this.component = mainInjectorComponent;
    }

    @Override
    public final Object get() {
        return new ChatSubcomponentFactory(this.component.appComponent, this.component.self);
    }
}
