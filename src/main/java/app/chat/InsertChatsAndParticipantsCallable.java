package app.chat;

import an.m_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Chats are written before participants in one transaction; failure in either rolls back both.
 */
public final class InsertChatsAndParticipantsCallable implements Callable {
    public final List chats;
    public final List participants;
    public final ChatDaoImpl dao;

    public InsertChatsAndParticipantsCallable(ChatDaoImpl chatDaoImpl, ArrayList chats, ArrayList participants) {
        this.dao = chatDaoImpl;
        this.chats = chats;
        this.participants = participants;
    }

    @Override
    public final Object call() {
        this.dao.database.c();
        try {
            this.dao.chatInsertAdapter.f(this.chats);
            this.dao.participantInsertAdapter.f(this.participants);
            this.dao.database.n();
            return m_2.a;
        } finally {
            this.dao.database.j();
        }
    }
}
