/*
 * Each get() makes a new object chosen by the id fixed at construction, and neither case takes any
 * input. So two calls never return the same instance. Ids other than 0 and 1 throw AssertionError
 * holding the id.
 */
package network;

import app.network.interceptors.ClassPathInterceptor;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Case-indexed factory of two HTTP client parts (the case comes first): case 0 the interceptor that
 * puts the selected class into rooms API paths, case 1 the request log.
 */
public final class ComponentFactory implements dagger.internal.Factory {
    private final int id;

    private final Object module;

    public ComponentFactory(int id, Object module) {
        this.id = id;
        this.module = module;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new ClassPathInterceptor();
            case 1: {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                // BASIC logs each request and response line only, with no headers or bodies.
                logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
                return logging;
            }
            default:
                throw new AssertionError(id);
        }
    }
}
