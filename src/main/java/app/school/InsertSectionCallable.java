/*
 * Inserts or replaces one section row inside a transaction and returns the row id reported by the
 * dao's section insertion adapter.
 */
package app.school;

import model.ItemHeaderDto;

import java.util.concurrent.Callable;

public final class InsertSectionCallable implements Callable<Long> {
    public final ItemHeaderDto section;

    public final SchoolDaoImpl dao;

    public InsertSectionCallable(final SchoolDaoImpl daoImpl, final ItemHeaderDto headerDto) {
        this.dao = daoImpl;
        this.section = headerDto;
    }

    @Override
    public Long call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            final Long _result = this.dao.sectionInsertAdapter.insertAndReturnId(section);
            // Only reached if the insert did not throw; on an exception endTransaction rolls the
            // insert back.
            this.dao.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
