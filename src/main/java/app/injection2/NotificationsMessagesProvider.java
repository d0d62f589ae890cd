/*
 * Dagger factory that serves two bindings from one upstream provider, picked by the kind set at
 * construction: kind 0 turns a retrofit2.Retrofit into a NotificationsApi, and every other kind
 * takes a MessagesListDB and returns its messageStatusDao as a LocalStore. The caller must pair
 * each kind with a provider of the matching type, or the cast in get throws ClassCastException.
 */
package app.injection2;

import messageslist.MessagesListDao;
import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import app.chat.LocalStore;
import app.notifications.NotificationsApi;

public final class NotificationsMessagesProvider implements dagger.internal.Factory {
    public final int kind;
    public final Object owner;
    public final javax.inject.Provider provider;

    public NotificationsMessagesProvider(Object obj, javax.inject.Provider provider, int i) {
        this.kind = i;
        this.owner = obj;
        this.provider = provider;
    }

    // kind selects which binding this factory provides
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (NotificationsApi) ((retrofit2.Retrofit) this.provider.get()).create(NotificationsApi.class);
            // Kind 1, or any other nonzero value, reaches this branch.
            default: {
                MessagesListDB db = (MessagesListDB) this.provider.get();
                LocalStore dao = db.messageStatusDao();
                // A null DAO fails here, as from any @Provides method.
                dagger.internal.Preconditions.checkNotNullFromProvides(dao);
                return dao;
            }
        }
    }
}
