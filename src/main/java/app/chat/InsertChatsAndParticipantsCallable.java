/*
 * Writes a batch of chats and then a batch of participants inside one transaction, so a failure in
 * either insert rolls back both. ChatDaoImpl.merge runs it through Room's coroutine support, and
 * the raw lists are cast to Iterable for the insertion adapters.
 */
package app.chat;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class InsertChatsAndParticipantsCallable implements Callable {
    public final List chats;
    public final List participants;
    public final ChatDaoImpl dao;

    public InsertChatsAndParticipantsCallable(ChatDaoImpl chatDaoImpl, List chats, List participants) {
        this.dao = chatDaoImpl;
        this.chats = chats;
        this.participants = participants;
    }

    @Override
    public final Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.chatInsertAdapter.insert((Iterable) this.chats);
            this.dao.participantInsertAdapter.insert((Iterable) this.participants);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
