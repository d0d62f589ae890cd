/*
 * Empties the schools table inside a database transaction, using the shared delete statement that
 * the dao owns.
 */
package app.school;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DeleteAllSchoolsCallable implements Callable<Unit> {
    public final SchoolDaoImpl dao;

    public DeleteAllSchoolsCallable(final SchoolDaoImpl daoImpl) {
        this.dao = daoImpl;
    }

    @Override
    public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = this.dao.deleteAllStatement.acquire();
        this.dao.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
            this.dao.deleteAllStatement.release(_stmt);
        }
    }
}
