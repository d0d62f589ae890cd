/*
 * Inserts one participant with the insert-or-ignore adapter inside a transaction and returns Unit
 * for CoroutinesRoom.execute.
 */
package app.repository;

import kotlin.Unit;

import app.chat.data.ParticipantEntity;

import java.util.concurrent.Callable;

public final class ParticipantInsertTask implements Callable<Unit> {
    public final ChatDaoImpl chatDao;
    public final ParticipantEntity participant;

    public ParticipantInsertTask(ChatDaoImpl chatDao, ParticipantEntity participant) {
        this.chatDao = chatDao;
        this.participant = participant;
    }

    @Override
    public Unit call() {
        chatDao.database.beginTransaction();
        try {
            // insert acquires, binds, runs and releases the shared statement itself, and a
            // conflicting existing row is left unchanged.
            chatDao.participantInsertIgnore.insert(participant);
            chatDao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            chatDao.database.endTransaction();
        }
    }
}
