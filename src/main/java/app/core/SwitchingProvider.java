/*
 * Builds objects for the injection graph by case number, taking their dependency from the wrapped
 * api provider.
 */
package app.core;

import classinfo.data.ClassInfoApi;
import classinfo.data.ClassInfoRepository;

import javax.inject.Provider;

/** Case-indexed factory; case 2 is the class info repository over the class info API. */
public final class SwitchingProvider implements dagger.internal.Factory {
    private final Provider api;

    private final int id;

    public SwitchingProvider(Provider api, int id) {
        this.api = api;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 2:
                // Makes a new repository on every get(), over whatever the api provider returns.
                return new ClassInfoRepository((ClassInfoApi) api.get());
            default:
                // Any other id fails with that id in the error.
                throw new AssertionError(id);
        }
    }
}
