/*
 * A stateless factory, reached through the Holder singleton that is created on first access, which
 * returns a new ThreadsFactory on every get call.
 */
package app.factories;

import dagger.internal.Factory;

import threads.ThreadsFactory;

public final class InstanceFactory implements Factory {

    public static final class Holder {
        public static final InstanceFactory INSTANCE = new InstanceFactory();
    }

    @Override
    public final Object get() {
        return new ThreadsFactory();
    }
}
