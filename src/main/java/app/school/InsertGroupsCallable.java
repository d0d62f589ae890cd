/*
 * Inserts a list of groups in one transaction with a single reused adapter statement and returns
 * their row ids in input order.
 */
package app.school;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertGroupsCallable implements Callable {
    public final NotificationGroupDao dao;
    public final List list;

    public InsertGroupsCallable(NotificationGroupDao dao, List list) {
        this.dao = dao;
        this.list = list;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        this.dao.database.beginTransaction();
        ArrayList ids;
        try {
            NotificationGroupInsertAdapter adapter = this.dao.insertAdapter;
            Collection entities = this.list;
            // One compiled statement is rebound and run for each entity rather than compiling one
            // per row.
            SupportSQLiteStatement statement = adapter.acquire();
            try {
                ids = new ArrayList<>(entities.size());
                int index = 0;
                for (Object entity : entities) {
                    adapter.bind(statement, entity);
                    // Position i of ids matches element i of the list, so a two-item list gives
                    // two ids in that order.
                    ids.add(index, Long.valueOf(statement.executeInsert()));
                    index++;
                }
            } finally {
                // Released before the transaction ends, even if a bind or an insert throws.
                adapter.release(statement);
            }
            // Reached only if no insert threw; otherwise endTransaction rolls all of them back, so
            // the list is stored whole or not at all.
            this.dao.database.setTransactionSuccessful();
        } finally {
            this.dao.database.endTransaction();
        }
        // An empty input list inserts nothing and returns an empty list.
        return ids;
    }
}
