/*
 * Dagger factory that works only for id 1, building a new NotificationsGateway on each get from
 * fresh values of the api and mapper providers. Any other id throws AssertionError carrying the
 * id, so the id must match at construction.
 */
package repositoryproviders;

import app.notifications.NotificationsApi;
import app.notifications.NotificationsGateway;
import app.notifications.mapper.NotificationsMapper;

import javax.inject.Provider;

/** Case-indexed factory; case 1 is the notifications gateway over the notifications API and mapper. */
public final class RepositoryFactory implements dagger.internal.Factory {
    private final Provider api;

    private final Provider mapper;

    private final int id;

    public RepositoryFactory(Provider api, Provider mapper, int id) {
        this.api = api;
        this.mapper = mapper;
        this.id = id;
    }

    @Override
    public Object get() {
        switch (id) {
            case 1:
                return new NotificationsGateway((NotificationsApi) api.get(), (NotificationsMapper) mapper.get());
            default:
                throw new AssertionError(id);
        }
    }
}
