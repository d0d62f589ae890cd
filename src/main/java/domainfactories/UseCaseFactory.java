/*
 * Switch-based Dagger factory: for id 2, get() builds a new notifications use case from the
 * gateway provider.
 */
package domainfactories;

import app.notifications.NotificationsGateway;
import notificationsdomain.NotificationsUseCase;

import javax.inject.Provider;

/** Case-indexed factory; case 2 is the notifications list's use case over the gateway. */
public final class UseCaseFactory implements dagger.internal.Factory {
    private final Provider repository;

    private final int id;

    public UseCaseFactory(Provider repository, int id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 2:
                // The raw provider is cast, so a provider of anything other than a
                // NotificationsGateway fails here.
                return new NotificationsUseCase((NotificationsGateway) repository.get());
            default:
                // Any other id throws AssertionError.
                throw new AssertionError(id);
        }
    }
}
