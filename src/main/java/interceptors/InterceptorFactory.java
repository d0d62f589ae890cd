/*
 * Dagger factory whose get switches on id. For cases 0 and 1, dependency is a Provider of
 * AuthRepository and is asked again on every get.
 */
package interceptors;

import app.auth.network.AuthRepository;
import authenticator.AuthenticatorHandler;
import kotlinx.coroutines.Dispatchers;

import javax.inject.Provider;

/**
 * Case-indexed factory (the case comes first): case 0 the authenticator that refreshes an expired
 * token, case 1 the interceptor that sends the signed-in user's token (the badges client's), case
 * 3 the dispatcher of the app's background work.
 */
public final class InterceptorFactory implements dagger.internal.Factory {
    private final int id;

    private final Object dependency;

    public InterceptorFactory(int id, Object dependency) {
        this.id = id;
        this.dependency = dependency;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new AuthenticatorHandler((AuthRepository) ((Provider) dependency).get());
            case 1:
                return ((AuthRepository) ((Provider) dependency).get()).getAuthTokenInterceptor();
            // Needs no dependency: returns the coroutines IO dispatcher.
            case 3:
                return Dispatchers.getIO();
            default:
                // Case 2 and every other id end here with an AssertionError naming the id.
                throw new AssertionError(id);
        }
    }
}
