/*
 * Each get() returns a new SchoolPathInterceptor built with no arguments, so two calls never share
 * one instance.
 */
package network;

import app.network.interceptors.SchoolPathInterceptor;

/** Builds the interceptor that puts the selected school into the media API's paths. */
public final class NetworkSettingsFactory implements dagger.internal.Factory<SchoolPathInterceptor> {
    private final Object module;

    public NetworkSettingsFactory(Object module) {
        this.module = module;
    }

    @Override
    public SchoolPathInterceptor get() {
        return new SchoolPathInterceptor();
    }
}
