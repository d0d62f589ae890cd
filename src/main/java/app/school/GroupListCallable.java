package app.school;

import android.database.Cursor;

import app.entity.IncentiveRecord;

import j1.f0_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import m1.b_2;
import m1.c_2;

/**
 * Reads every group once into a list; an empty table gives an empty list, never null.
 */
public final class GroupListCallable implements Callable {
    public final NotificationGroupDao dao;
    public final f0_2 statement;

    public GroupListCallable(NotificationGroupDao dao, f0_2 statement) {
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
            // Presizing from the row count avoids regrowing the list during the loop.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String str = null;
                // A NULL name stays null so it is not confused with an empty name.
                if (!cursor.isNull(nameIndex)) {
                    str = cursor.getString(nameIndex);
                }
                // Constructor order is id, org id, name, checked, which differs from the column
                // order.
                arrayList.add(new IncentiveRecord(id, cursor.getLong(orgIdIndex), str, cursor.getInt(isCheckedIndex) != 0));
            }
            return arrayList;
        } finally {
            cursor.close();
            // Used once, so the statement is released with the cursor.
            this.statement.w();
        }
    }
}
