/*
 * A Callable that writes the whole list through chatDao.participantInsert between beginTransaction
 * and endTransaction. The transaction is marked successful only after insert returns, so an
 * exception partway through rolls back every row of the list. It returns Unit.INSTANCE because its
 * result type is Kotlin's Unit.
 */
package app.repository;

import kotlin.Unit;

import app.chat.data.ParticipantEntity;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Inserts or replaces a list of participants in one transaction; a stored participant with the
 * same userId takes the new values.
 */
public final class InsertParticipantsSuspendTask implements Callable<Unit> {
    public final ChatDaoImpl chatDao;
    public final List<ParticipantEntity> participants;

    public InsertParticipantsSuspendTask(ChatDaoImpl chatDao, List<ParticipantEntity> participants) {
        this.chatDao = chatDao;
        this.participants = participants;
    }

    @Override
    public Unit call() {
        chatDao.database.beginTransaction();
        try {
            chatDao.participantInsert.insert(participants);
            chatDao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            chatDao.database.endTransaction();
        }
    }
}
