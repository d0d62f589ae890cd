package app.school;

import android.database.Cursor;

import app.entity.IncentiveRecord;

import j1.f0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import m1.b_2;
import m1.c_2;

/**
 * Backs the group list flow; each table change reruns this against the same statement.
 */
public final class GroupListFlowCallable implements Callable {
    public final NotificationGroupDao dao;
    public final f0_2 statement;

    public GroupListFlowCallable(NotificationGroupDao dao, f0_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Cursor cursor = c_2.b(this.dao.database, this.statement, false);
        try {
            int idIndex = b_2.b(cursor, "id");
            int nameIndex = b_2.b(cursor, "name");
            int isCheckedIndex = b_2.b(cursor, "isChecked");
            int orgIdIndex = b_2.b(cursor, "org_id");
            // Each run builds a new list, so earlier emissions are not modified later.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String str = null;
                if (!cursor.isNull(nameIndex)) {
                    str = cursor.getString(nameIndex);
                }
                // Non-zero isChecked reads as true, matching the 1 or 0 the insert writes.
                arrayList.add(new IncentiveRecord(id, cursor.getLong(orgIdIndex), str, cursor.getInt(isCheckedIndex) != 0));
            }
            return arrayList;
        } finally {
            // Only the cursor closes; the statement must outlive this call for later emissions.
            cursor.close();
        }
    }

    // The query is reused on every flow emission, so it is released only when this callable is collected.
    @Override
    public void finalize() {
        this.statement.w();
    }
}
