/*
 * A provider that builds a fresh MessageThreadMapper on every get. ThreadViewModelFactory uses its
 * single shared InstanceHolder instance.
 */
package app.rooms.messages;

import javax.inject.Provider;

public final class StateFactory implements Provider {

    public static final class InstanceHolder {

        public static final StateFactory instance = new StateFactory();
    }

    @Override
    public final Object get() {
        return new MessageThreadMapper();
    }
}
