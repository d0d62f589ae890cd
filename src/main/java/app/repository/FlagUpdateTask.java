/*
 * Sets the flagged column to 1 or 0 on each message whose backendId matches, inside a transaction,
 * using the shared statement held by ChatDaoImpl. Returns Unit for CoroutinesRoom.execute.
 */
package app.repository;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class FlagUpdateTask implements Callable<Unit> {
    public final ChatDaoImpl chatDao;
    public final boolean flagged;
    public final String backendId;

    public FlagUpdateTask(ChatDaoImpl chatDao, boolean flagged, String backendId) {
        this.chatDao = chatDao;
        this.flagged = flagged;
        this.backendId = backendId;
    }

    @Override
    public Unit call() {
        final SupportSQLiteStatement _stmt = chatDao.messageFlagUpdate.acquire();
        // Parameter 1 is the new flag and parameter 2 the backendId. For example, true with id b1
        // runs SET flagged = 1 WHERE backendId == 'b1', while a null backendId matches no row.
        _stmt.bindLong(1, flagged ? 1 : 0);
        if (backendId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, backendId);
        }
        chatDao.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            chatDao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            chatDao.database.endTransaction();
            // Released after the transaction ends, so the shared statement can be acquired again
            // even after a failure.
            chatDao.messageFlagUpdate.release(_stmt);
        }
    }
}
