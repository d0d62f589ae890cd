/*
 * Hands the injection graph the single PersonMapper object; InstanceHolder keeps one shared
 * factory, since the factory itself holds no state.
 */
package app.rooms.gradedview;

import dagger.internal.Factory;

/** Provides the one {@link PersonMapper} (a Kotlin object). */
public final class SingletonFactory implements Factory<PersonMapper> {
    @Override
    public PersonMapper get() {
        return PersonMapper.INSTANCE;
    }

    public static final class InstanceHolder {
        public static final SingletonFactory INSTANCE = new SingletonFactory();
    }
}
