/*
 * Inserts or replaces one school row inside a transaction and returns the row id reported by the
 * dao's school insertion adapter.
 */
package app.school;

import model.SchoolEntity;

import java.util.concurrent.Callable;

public final class InsertSchoolCallable implements Callable<Long> {
    public final SchoolDaoImpl dao;

    public final SchoolEntity school;

    public InsertSchoolCallable(final SchoolDaoImpl daoImpl, final SchoolEntity schoolEntity) {
        this.dao = daoImpl;
        this.school = schoolEntity;
    }

    @Override
    public Long call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            final Long _result = this.dao.schoolInsertAdapter.insertAndReturnId(school);
            // Only reached if the insert did not throw; on an exception endTransaction rolls the
            // insert back.
            this.dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
