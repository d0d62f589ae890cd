package app.injection2;

import com.branelor.chat.messages.list.provider.repository.local.MessagesListDB;

import messageslist.MessagesListDao;
import notifications.NotificationsAPI;

/**
 * One class serves several bindings; kind, fixed at construction, picks the returned value, and
 * owner is never read.
 */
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
                return (NotificationsAPI) ((kr.a0_2) this.provider.get()).b(NotificationsAPI.class);
            // Any kind other than 0 takes this branch and returns the DAO from the database.
            default: {
                MessagesListDB db = (MessagesListDB) this.provider.get();
                MessagesListDao dao = db.messagesListDao();
                // The DAO is passed to an.e_2.n before it is returned.
                an.e_2.n(dao);
                return dao;
            }
        }
    }
}
