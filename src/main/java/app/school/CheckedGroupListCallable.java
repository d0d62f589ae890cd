/*
 * Runs a prepared group query once and turns each result row into an IncentiveRecord in a list.
 * NotificationGroupDao.getGroupsByChecked builds the query with its isChecked filter already bound
 * and passes it here through CoroutinesRoom. The pooled query goes back to Room when the read
 * ends, so each call needs a newly acquired query.
 */
package app.school;

import android.database.Cursor;

import app.entity.IncentiveRecord;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class CheckedGroupListCallable implements Callable {
    public final NotificationGroupDao dao;
    public final RoomSQLiteQuery statement;

    public CheckedGroupListCallable(NotificationGroupDao dao, RoomSQLiteQuery statement) {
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
            // Presized to the row count; an empty result gives an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String str = null;
                if (!cursor.isNull(nameIndex)) {
                    str = cursor.getString(nameIndex);
                }
                // Constructor order is id, org_id, name, flag; a stored isChecked of 0 maps to
                // false and any nonzero value, such as 1, to true.
                arrayList.add(new IncentiveRecord(id, cursor.getLong(orgIdIndex), str, cursor.getInt(isCheckedIndex) != 0));
            }
            return arrayList;
        } finally {
            // Both steps run even if a column lookup throws, so the cursor is closed and the
            // pooled query returned; the query must not be used after release.
            cursor.close();
            this.statement.release();
        }
    }
}
