/*
 * Supplies DispatchersProvider instances to the injection graph through one shared factory object,
 * which either holder class can reach.
 */
package app.core;

import dagger.internal.Factory;

/**
 * Graph factory of {@link DispatchersProvider}, in the style Dagger generates: one shared factory
 * that makes a new provider on each get().
 */
public final class DispatchersProviderFactory implements Factory<DispatchersProvider> {

    @Override
    public DispatchersProvider get() {
        // Every get() builds a fresh provider and nothing is cached, so two injections receive
        // different objects.
        return newInstance();
    }

    public static DispatchersProviderFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DispatchersProvider newInstance() {
        return new DispatchersProvider();
    }

    public static final class InstanceHolder {
        public static final DispatchersProviderFactory INSTANCE = new DispatchersProviderFactory();
    }

    /** The holder under the name ServiceFactory reads; the same single instance. */
    public static final class SingletonHolder {
        /**
         * Refers to the same object, so both holders hand out one factory.
         */
        public static final DispatchersProviderFactory INSTANCE = InstanceHolder.INSTANCE;
    }
}
