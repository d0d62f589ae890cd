package app.school;

import java.util.concurrent.Callable;

import p1.f_2;

/**
 * Clears the group table inside a transaction and returns once the delete commits.
 */
public final class DeleteAllGroupsCallable implements Callable {
    public final NotificationGroupDao dao;

    public DeleteAllGroupsCallable(NotificationGroupDao dao) {
        this.dao = dao;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        f_2 acquire = this.dao.deleteAllQuery.a();
        this.dao.database.c();
        try {
            acquire.s();
            // Commit marker; without it the delete is rolled back.
            this.dao.database.n();
            return an.m_2.a;
        } finally {
            this.dao.database.j();
            // Returned even on failure so the statement can be reused.
            this.dao.deleteAllQuery.c(acquire);
        }
    }
}
