/*
 * Stores notification groups as IncentiveRecord rows in the NotificationGroupEntity table through
 * Room. One-shot reads run through CoroutinesRoom with a pooled query that their callable
 * releases, while observeGroups returns a flow that re-queries on each table change. Writes go
 * through shared statements or the insert adapter, all built once in the constructor; each write
 * callable acquires its statement, binds it, runs it in a transaction and releases it in finally.
 */
package app.school;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.entity.IncentiveRecord;

import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class NotificationGroupDao implements ScheduleDao {
    public final RoomDatabase database;
    public final NotificationGroupInsertAdapter insertAdapter;
    public final CheckGroupUpdateQuery checkGroupQuery;
    public final UncheckGroupUpdateQuery uncheckGroupQuery;
    public final DeleteAllGroupsQuery deleteAllQuery;

    public NotificationGroupDao(RoomDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        insertAdapter = new NotificationGroupInsertAdapter(database);
        new AtomicBoolean(false);
        checkGroupQuery = new CheckGroupUpdateQuery(database);
        uncheckGroupQuery = new UncheckGroupUpdateQuery(database);
        deleteAllQuery = new DeleteAllGroupsQuery(database);
    }

    @Override
    public final Flow observeGroups() {
        // A pooled query with no arguments; the flow's callable keeps it for every re-run.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity", 0);
        // Room watches the tables named in this array, so a write to NotificationGroupEntity makes
        // the flow re-run and emit the new list.
        return CoroutinesRoom.createFlow(database, false, new String[]{"NotificationGroupEntity"}, new GroupListFlowCallable(this, statement));
    }

    @Override
    public final Object getGroups(Continuation<? super List<IncentiveRecord>> continuation) {
        // Same SQL as observeGroups but acquired separately, because GroupListCallable releases
        // its query after one read.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity", 0);
        CancellationSignal signal = new CancellationSignal();
        // A plain read, so the transaction flag is false.
        return CoroutinesRoom.execute(database, false, signal, new GroupListCallable(this, statement), continuation);
    }

    @Override
    public final Object checkGroup(long id, Continuation<? super Unit> continuation) {
        // The anonymous callable captures id; CoroutinesRoom runs it on Room's executor and
        // resumes the caller with Unit.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                SupportSQLiteStatement statement = NotificationGroupDao.this.checkGroupQuery.acquire();
                // The only argument is the group id; when no row matches, zero rows are updated
                // and no error is raised.
                statement.bindLong(1, id);
                NotificationGroupDao.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    NotificationGroupDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Rolls back if the update threw before the success mark, then returns the
                    // statement for reuse.
                    NotificationGroupDao.this.database.endTransaction();
                    NotificationGroupDao.this.checkGroupQuery.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertGroups(List<IncentiveRecord> list, Continuation<? super List<Long>> continuation) {
        // Resumes with the row ids in the same order as list.
        return CoroutinesRoom.execute(database, true, new InsertGroupsCallable(this, list), continuation);
    }

    @Override
    public final Object getGroupsByChecked(boolean isChecked, Continuation<? super List<IncentiveRecord>> continuation) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity WHERE isChecked = ?", 1);
        // The flag is stored as an integer, so false binds 0 and the query returns the unchecked
        // groups.
        statement.bindLong(1, (long) (isChecked ? 1 : 0));
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new CheckedGroupListCallable(this, statement), continuation);
    }

    @Override
    public final Object getGroup(long id, Continuation<? super IncentiveRecord> continuation) {
        // Bound to the requested id and released by the callable below once it has read.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM NotificationGroupEntity WHERE id = ?", 1);
        statement.bindLong(1, id);
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new Callable() {
            @Override
            public final Object call() {
                Cursor cursor = DBUtil.query(NotificationGroupDao.this.database, statement, false, null);
                // Stays null when no row has this id, and the caller then receives null.
                IncentiveRecord group = null;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int isCheckedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");
                    int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "org_id");
                    // Only the first row is mapped.
                    if (cursor.moveToFirst()) {
                        long groupId = cursor.getLong(idIndex);
                        String name = null;
                        if (!cursor.isNull(nameIndex)) {
                            name = cursor.getString(nameIndex);
                        }
                        // Nonzero means checked, so a stored 1 gives true.
                        boolean checked = cursor.getInt(isCheckedIndex) != 0;
                        long orgId = cursor.getLong(orgIdIndex);
                        // The constructor takes orgId before name, unlike the column order the
                        // insert adapter uses.
                        group = new IncentiveRecord(groupId, orgId, name, checked);
                    }
                } finally {
                    cursor.close();
                    // The query returns to the pool even if reading throws; the result is handed
                    // back only after cleanup.
                    statement.release();
                }
                return group;
            }
        }, continuation);
    }

    @Override
    public final Object unCheckGroup(long id, Continuation<? super Unit> continuation) {
        // Works like checkGroup, but with the statement that sets isChecked to 0.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public final Object call() {
                SupportSQLiteStatement statement = NotificationGroupDao.this.uncheckGroupQuery.acquire();
                statement.bindLong(1, id);
                NotificationGroupDao.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    NotificationGroupDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NotificationGroupDao.this.database.endTransaction();
                    NotificationGroupDao.this.uncheckGroupQuery.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object clearGroups(Continuation<? super Unit> continuation) {
        // Deletes every group in one transaction and resumes with Unit.
        return CoroutinesRoom.execute(database, true, new DeleteAllGroupsCallable(this), continuation);
    }
}
