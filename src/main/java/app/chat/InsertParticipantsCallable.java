/*
 * Inserts a list of thread-to-user link rows in one transaction through the DAO's cross-reference
 * adapter. ChatDaoImpl.loadAll runs it through Room's coroutine support, and no chat or
 * participant rows are written.
 */
package app.chat;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertParticipantsCallable implements Callable {
    public final List participants;
    public final ChatDaoImpl dao;

    public InsertParticipantsCallable(ChatDaoImpl chatDaoImpl, List participants) {
        this.dao = chatDaoImpl;
        this.participants = participants;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.participantCrossRefInsertAdapter.insert((Iterable) this.participants);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
