/*
 * Dagger factory that, for id 0, makes a new FeatureFlagClient from the Application its provider
 * returns, on every get. Other ids throw AssertionError carrying the id.
 */
package resources;

import android.app.Application;

import app.core.FeatureFlagClient;

import javax.inject.Provider;

/** Case-indexed factory; case 0 is the feature flag client over the application. */
public final class ResourceFactory implements dagger.internal.Factory {
    private final Provider provider;

    private final int id;

    public ResourceFactory(Provider provider, int id) {
        this.provider = provider;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new FeatureFlagClient((Application) provider.get());
            default:
                throw new AssertionError(id);
        }
    }
}
