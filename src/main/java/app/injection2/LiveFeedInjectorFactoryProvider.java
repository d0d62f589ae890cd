/*
 * Provider that returns a new LiveFeedInjectorFactory on each get, built from the wrapped
 * component's appComponent and self fields; nothing is cached.
 */
package app.injection2;

public final class LiveFeedInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final MainInjectorComponent component;

    public LiveFeedInjectorFactoryProvider(MainInjectorComponent mainInjectorComponent) {
        this.component = mainInjectorComponent;
    }

    @Override
    public final Object get() {
        return new LiveFeedInjectorFactory(this.component.appComponent, this.component.self);
    }
}
