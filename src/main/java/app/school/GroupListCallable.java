/*
 * Reads every row of a prepared NotificationGroupEntity query into a list of IncentiveRecord for
 * the one-shot NotificationGroupDao.getGroups call. The pooled query is released when the read
 * finishes, so each call needs a newly acquired query.
 */
package app.school;

import android.database.Cursor;

import app.entity.IncentiveRecord;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class GroupListCallable implements Callable {
    public final NotificationGroupDao dao;
    public final RoomSQLiteQuery statement;

    public GroupListCallable(NotificationGroupDao dao, RoomSQLiteQuery statement) {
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
            // Presized to the row count; an empty table gives an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String str = null;
                // A NULL name stays null instead of being read as a string.
                if (!cursor.isNull(nameIndex)) {
                    str = cursor.getString(nameIndex);
                }
                // Arguments go id, org_id, name, flag; the flag is true for any nonzero isChecked,
                // so 1 gives true and 0 false.
                arrayList.add(new IncentiveRecord(id, cursor.getLong(orgIdIndex), str, cursor.getInt(isCheckedIndex) != 0));
            }
            return arrayList;
        } finally {
            // Both steps run even when a column lookup throws.
            cursor.close();
            this.statement.release();
        }
    }
}
