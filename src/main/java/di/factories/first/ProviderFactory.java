/*
 * A provider whose get builds a new ProvidedService of this package each time. InstanceHolder
 * keeps one shared factory instance for callers to reuse.
 */
package di.factories.first;

import injection.Provider;

public final class ProviderFactory implements Provider {

    /**
     * Static holder for Factory class.
     */
    public static final class InstanceHolder {

        public static final ProviderFactory instance = new ProviderFactory();
    }

    @Override
    public Object get() {
        return new ProvidedService();
    }
}
