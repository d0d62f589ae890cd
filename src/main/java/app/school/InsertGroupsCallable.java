package app.school;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import p1.f_2;

/**
 * Inserts all groups in one transaction and returns their row ids in input order.
 */
public final class InsertGroupsCallable implements Callable {
    public final NotificationGroupDao dao;
    public final List list;

    public InsertGroupsCallable(NotificationGroupDao dao, List list) {
        this.dao = dao;
        this.list = list;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        this.dao.database.c();
        ArrayList ids;
        try {
            NotificationGroupInsertAdapter adapter = this.dao.insertAdapter;
            Collection entities = this.list;
            f_2 statement = adapter.a();
            try {
                // Sized to the input so each id lands at the same index as its entity.
                ids = new ArrayList<>(entities.size());
                int index = 0;
                for (Object entity : entities) {
                    adapter.d(statement, entity);
                    // Ignored duplicates still add an entry at that index.
                    ids.add(index, Long.valueOf(statement.E0()));
                    index++;
                }
            } finally {
                // The statement is released before commit, even if an insert throws midway.
                adapter.c(statement);
            }
            // Committing only after the whole loop means one failure undoes every insert in the
            // batch.
            this.dao.database.n();
        } finally {
            this.dao.database.j();
        }
        return ids;
    }
}
