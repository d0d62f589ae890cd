package app.school;

import android.database.Cursor;

import app.entity.IncentiveRecord;

import j1.f0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import m1.b_2;
import m1.c_2;

/**
 * Lists only the groups whose stored flag matches the bound value; an empty result gives an empty
 * list.
 */
public final class CheckedGroupListCallable implements Callable {
    public final NotificationGroupDao dao;
    public final f0_2 statement;

    public CheckedGroupListCallable(NotificationGroupDao dao, f0_2 statement) {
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
            // Sized from the row count so the list does not grow while filling.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String str = null;
                if (!cursor.isNull(nameIndex)) {
                    str = cursor.getString(nameIndex);
                }
                // Argument order is id, org id, name, then checked, not the table's column order.
                arrayList.add(new IncentiveRecord(id, cursor.getLong(orgIdIndex), str, cursor.getInt(isCheckedIndex) != 0));
            }
            return arrayList;
        } finally {
            cursor.close();
            // This statement serves one query and is released right after.
            this.statement.w();
        }
    }
}
