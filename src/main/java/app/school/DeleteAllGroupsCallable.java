/*
 * Empties the NotificationGroupEntity table inside a transaction, using the DAO's shared delete
 * statement, and returns Unit to the coroutine caller.
 */
package app.school;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAllGroupsCallable implements Callable {
    public final NotificationGroupDao dao;

    public DeleteAllGroupsCallable(NotificationGroupDao dao) {
        this.dao = dao;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        SupportSQLiteStatement acquire = this.dao.deleteAllQuery.acquire();
        this.dao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Skipped if the delete throws, so endTransaction then rolls back.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            // Returned in finally so later calls can reuse the statement even after a failure.
            this.dao.deleteAllQuery.release(acquire);
        }
    }
}
