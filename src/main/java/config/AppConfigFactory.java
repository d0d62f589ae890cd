/*
 * A stateless factory: every get() returns a new ManagerFunctions, so any sharing comes from
 * whoever keeps the result. InstanceHolder offers one reusable factory.
 */
package config;

import app.manager.ManagerFunctions;

/**
 * Builds the app's client configuration (its district, SKU, app id and API hosts); the app
 * component memoizes it through ServiceProvider's default case.
 */
public final class AppConfigFactory implements dagger.internal.Factory<ManagerFunctions> {
    @Override
    public ManagerFunctions get() {
        return new ManagerFunctions();
    }

    public static final class InstanceHolder {
        public static final AppConfigFactory INSTANCE = new AppConfigFactory();
    }
}
