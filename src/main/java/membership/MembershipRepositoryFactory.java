/*
 * Dagger factory for SchoolAppRepository. The API, chat DAO, encrypted preferences and coroutine
 * scope come from providers. The NotificationDeviceMapper and the DispatchersProvider are built
 * directly on every call.
 */
package membership;

import app.core.DispatchersProvider;
import app.core.EncryptedPrefs;
import app.school.ChatDao;
import app.schoolapp.NotificationDeviceMapper;
import app.schoolapp.SchoolAppRepository;
import app.schoolapp.api.SchoolAppApi;
import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;

/** Builds the school app repository (the device's push registration and the user's schools). */
public final class MembershipRepositoryFactory implements dagger.internal.Factory<SchoolAppRepository> {
    private final Provider<SchoolAppApi> api;

    private final Provider<ChatDao> dao;

    private final Provider<EncryptedPrefs> preferences;

    private final Provider<CoroutineScope> scope;

    public MembershipRepositoryFactory(Provider<SchoolAppApi> api, Provider<ChatDao> dao, Provider<EncryptedPrefs> preferences,
            Provider<CoroutineScope> scope) {
        this.api = api;
        this.dao = dao;
        this.preferences = preferences;
        this.scope = scope;
    }

    @Override
    public SchoolAppRepository get() {
        // Each get() creates a new repository, mapper and dispatchers object. The argument order
        // must match SchoolAppRepository's constructor, with the mapper third and the dispatchers
        // just before the scope.
        return new SchoolAppRepository(api.get(), dao.get(), new NotificationDeviceMapper(), preferences.get(), new DispatchersProvider(), scope.get());
    }
}
