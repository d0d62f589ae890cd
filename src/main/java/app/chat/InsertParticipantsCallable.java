package app.chat;

import an.m_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes participant-to-thread links in one transaction so a partial list is never committed.
 */
public final class InsertParticipantsCallable implements Callable {
    public final List participants;
    public final ChatDaoImpl dao;

    public InsertParticipantsCallable(ChatDaoImpl chatDaoImpl, ArrayList participants) {
        this.dao = chatDaoImpl;
        this.participants = participants;
    }

    @Override
    public final Object call() {
        this.dao.database.c();
        try {
            this.dao.participantCrossRefInsertAdapter.f(this.participants);
            this.dao.database.n();
            return m_2.a;
        } finally {
            this.dao.database.j();
        }
    }
}
