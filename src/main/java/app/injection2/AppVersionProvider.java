/*
 * Dagger factory whose get returns the same fixed version string on every call; the DateParser
 * given to the constructor is only stored.
 */
package app.injection2;

public final class AppVersionProvider implements dagger.internal.Factory {
    public final app.dates.DateParser component;

    public AppVersionProvider(app.dates.DateParser module) {
        this.component = module;
    }

    @Override
    public final Object get() {
        return "3.17.0";
    }
}
