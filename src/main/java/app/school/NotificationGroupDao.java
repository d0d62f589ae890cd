package app.school;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.entity.IncentiveRecord;
import app.notifications.repository.LoadNotificationGroupsCheckedContinuation;

import dq.f0_2;
import dq.r0_2;

import en.d_2;

import j1.a0_2;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import p1.f_2;

/**
 * Wraps every group write in a transaction and releases one-shot read statements after a single
 * use.
 */
public final class NotificationGroupDao implements NotificationGroupAccess {
    public final a0_2 database;
    public final NotificationGroupInsertAdapter insertAdapter;
    public final CheckGroupUpdateQuery checkGroupQuery;
    public final UncheckGroupUpdateQuery uncheckGroupQuery;
    public final DeleteAllGroupsQuery deleteAllQuery;

    public NotificationGroupDao(a0_2 database) {
        this.database = database;
        // These flags are created and not kept.
        new AtomicBoolean(false);
        insertAdapter = new NotificationGroupInsertAdapter(database);
        new AtomicBoolean(false);
        checkGroupQuery = new CheckGroupUpdateQuery(database);
        uncheckGroupQuery = new UncheckGroupUpdateQuery(database);
        deleteAllQuery = new DeleteAllGroupsQuery(database);
    }

    @Override
    public final f0_2 observeGroups() {
        j1.f0_2 statement = j1.f0_2.i(0, "SELECT * FROM NotificationGroupEntity");
        // The flow reruns on each change to the group table and keeps one statement for its
        // lifetime.
        return r0_2.m(database, false, new String[]{"NotificationGroupEntity"}, new GroupListFlowCallable(this, statement));
    }

    @Override
    public final Object getGroups(NotificationGroupSyncContinuation continuation) {
        j1.f0_2 statement = j1.f0_2.i(0, "SELECT * FROM NotificationGroupEntity");
        CancellationSignal signal = new CancellationSignal();
        // This read lists all groups once; cancelling through the signal stops the query.
        return r0_2.s(database, false, signal, new GroupListCallable(this, statement), continuation);
    }

    @Override
    public final Object checkGroup(long id, d_2<? super an.m_2> continuation) {
        // Marks a single group checked; an unknown id changes no rows and still succeeds.
        return r0_2.r(database, new Callable() {
            @Override
            public final Object call() {
                f_2 statement = NotificationGroupDao.this.checkGroupQuery.a();
                statement.G(1, id);
                NotificationGroupDao.this.database.c();
                try {
                    statement.s();
                    // Commit marker; without it the finally rolls the change back.
                    NotificationGroupDao.this.database.n();
                    return an.m_2.a;
                } finally {
                    NotificationGroupDao.this.database.j();
                    // The statement goes back to its query object even when execution throws.
                    NotificationGroupDao.this.checkGroupQuery.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertGroups(List list, NotificationGroupSyncContinuation continuation) {
        return r0_2.r(database, new InsertGroupsCallable(this, list), continuation);
    }

    @Override
    public final Object getGroupsByChecked(boolean isChecked, LoadNotificationGroupsCheckedContinuation continuation) {
        j1.f0_2 statement = j1.f0_2.i(1, "SELECT * FROM NotificationGroupEntity WHERE isChecked = ?");
        // The flag is bound as 1 or 0, the same encoding the insert adapter writes.
        statement.G(1, (long) (isChecked ? 1 : 0));
        CancellationSignal signal = new CancellationSignal();
        return r0_2.s(database, false, signal, new CheckedGroupListCallable(this, statement), continuation);
    }

    @Override
    public final Object getGroup(long id, d_2<? super IncentiveRecord> continuation) {
        j1.f0_2 statement = j1.f0_2.i(1, "SELECT * FROM NotificationGroupEntity WHERE id = ?");
        statement.G(1, id);
        CancellationSignal signal = new CancellationSignal();
        return r0_2.s(database, false, signal, new Callable() {
            @Override
            public final Object call() {
                // The cursor is not copied, so it must be closed before the result escapes.
                Cursor cursor = m1.c_2.b(NotificationGroupDao.this.database, statement, false);
                IncentiveRecord group = null;
                try {
                    int idIndex = m1.b_2.b(cursor, "id");
                    int nameIndex = m1.b_2.b(cursor, "name");
                    int isCheckedIndex = m1.b_2.b(cursor, "isChecked");
                    int orgIdIndex = m1.b_2.b(cursor, "org_id");
                    // Only the first match is read; a missing id yields null.
                    if (cursor.moveToFirst()) {
                        long groupId = cursor.getLong(idIndex);
                        String name = null;
                        if (!cursor.isNull(nameIndex)) {
                            name = cursor.getString(nameIndex);
                        }
                        boolean checked = cursor.getInt(isCheckedIndex) != 0;
                        long orgId = cursor.getLong(orgIdIndex);
                        // The constructor takes org id before name, unlike the column order read
                        // above.
                        group = new IncentiveRecord(groupId, orgId, name, checked);
                    }
                } finally {
                    cursor.close();
                    // This statement is used once, so it is released here rather than on
                    // collection.
                    statement.w();
                }
                return group;
            }
        }, continuation);
    }

    @Override
    public final Object unCheckGroup(long id, d_2<? super an.m_2> continuation) {
        // Mirrors checkGroup but sets isChecked to 0; a missing id is a silent no-op.
        return r0_2.r(database, new Callable() {
            @Override
            public final Object call() {
                f_2 statement = NotificationGroupDao.this.uncheckGroupQuery.a();
                statement.G(1, id);
                NotificationGroupDao.this.database.c();
                try {
                    statement.s();
                    NotificationGroupDao.this.database.n();
                    return an.m_2.a;
                } finally {
                    NotificationGroupDao.this.database.j();
                    NotificationGroupDao.this.uncheckGroupQuery.c(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearGroups(NotificationGroupSyncContinuation continuation) {
        // Removes every group in one transaction.
        return r0_2.r(database, new DeleteAllGroupsCallable(this), continuation);
    }
}
