/*
 * Every get() creates a new interceptor, so callers that need a single shared instance must keep
 * it themselves. The id picks which one is made. Any id other than 0 or 1 throws AssertionError.
 */
package network;

import app.auth.network.AuthTokenInterceptor;
import profiler.ProfilerInterceptor;

/**
 * Case-indexed factory of the HTTP clients' shared interceptors (the case comes first): case 0 the
 * profiler that logs every call, case 1 the interceptor that sends the signed-in user's token.
 */
public final class ConfigFactory implements dagger.internal.Factory {
    private final int id;

    private final Object dependency;

    public ConfigFactory(int id, Object dependency) {
        this.id = id;
        this.dependency = dependency;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new ProfilerInterceptor();
            case 1:
                return new AuthTokenInterceptor();
            default:
                throw new AssertionError(id);
        }
    }
}
