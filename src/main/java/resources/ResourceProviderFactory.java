/*
 * Dagger factory typed to EncryptedPrefs that creates a new instance from the provided Application
 * on every get when built with id 0. Any other id throws AssertionError carrying the id.
 */
package resources;

import android.app.Application;

import app.core.EncryptedPrefs;

import javax.inject.Provider;

/** Case-indexed factory; case 0 is the app's encrypted preferences over the application. */
public final class ResourceProviderFactory implements dagger.internal.Factory<EncryptedPrefs> {
    private final Provider application;

    private final int id;

    public ResourceProviderFactory(Provider application, int id) {
        this.application = application;
        this.id = id;
    }

    @Override
    public EncryptedPrefs get() {
        switch (id) {
            case 0:
                return new EncryptedPrefs((Application) application.get());
            default:
                throw new AssertionError(id);
        }
    }
}
