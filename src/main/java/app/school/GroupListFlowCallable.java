/*
 * Maps all NotificationGroupEntity rows to IncentiveRecord objects for the flow that
 * NotificationGroupDao.observeGroups creates. Room runs it again after each change to that table,
 * each time with the same query, so a run closes its cursor but leaves the query bound for the
 * next run.
 */
package app.school;

import android.database.Cursor;

import app.entity.IncentiveRecord;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class GroupListFlowCallable implements Callable {
    public final NotificationGroupDao dao;
    public final RoomSQLiteQuery statement;

    public GroupListFlowCallable(NotificationGroupDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int isCheckedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isChecked");
            int orgIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "org_id");
            // A new list for each emission, sized to the row count; an emptied table emits an
            // empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String str = null;
                if (!cursor.isNull(nameIndex)) {
                    str = cursor.getString(nameIndex);
                }
                // isChecked 1 becomes true and 0 becomes false; constructor order is id, org_id,
                // name, flag.
                arrayList.add(new IncentiveRecord(id, cursor.getLong(orgIdIndex), str, cursor.getInt(isCheckedIndex) != 0));
            }
            return arrayList;
        } finally {
            // Releasing the query here would break the next re-run, which reads it again.
            cursor.close();
        }
    }

    // The query is reused on every flow emission, so it is released only when this callable is collected.
    @Override
    public void finalize() {
        this.statement.release();
    }
}
