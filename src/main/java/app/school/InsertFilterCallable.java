/*
 * Inserts or replaces one filter row inside a transaction and returns the row id reported by the
 * dao's filter insertion adapter.
 */
package app.school;

import model.FilterEntity;

import java.util.concurrent.Callable;

public final class InsertFilterCallable implements Callable<Long> {
    public final FilterEntity filter;

    public final SchoolDaoImpl dao;

    public InsertFilterCallable(final SchoolDaoImpl daoImpl, final FilterEntity newFilter) {
        this.dao = daoImpl;
        this.filter = newFilter;
    }

    @Override
    public Long call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            final Long _result = this.dao.filterInsertAdapter.insertAndReturnId(filter);
            // Only reached if the insert did not throw; on an exception endTransaction rolls the
            // insert back.
            this.dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
