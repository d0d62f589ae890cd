package app.factory;

import dagger.internal.Factory;

/**
 * Provider that returns a new BehaviorFactory on every get; the Holder keeps one shared provider.
 */
public final class BehaviorFactoryProvider implements Factory<Object> {
    @Override
    public final Object get() {
        return new BehaviorFactory();
    }

    public static final class Holder {
        public static final BehaviorFactoryProvider INSTANCE = new BehaviorFactoryProvider();
    }
}
