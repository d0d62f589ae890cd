/*
 * Dagger factory that returns a new RoomModels on every get(); InstanceHolder keeps one shared
 * factory, created on first use.
 */
package app.main;

public final class PresenterFactory implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return new RoomModels();
    }

    public static final class InstanceHolder {
        public static final PresenterFactory instance = new PresenterFactory();
    }
}
