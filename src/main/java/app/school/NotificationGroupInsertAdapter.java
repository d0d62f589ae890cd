/*
 * Binds an IncentiveRecord to the four-column insert into NotificationGroupEntity that
 * InsertGroupsCallable runs. OR IGNORE makes a row that breaks a constraint, such as a duplicate
 * key, be skipped rather than fail the whole batch.
 */
package app.school;

import app.entity.IncentiveRecord;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class NotificationGroupInsertAdapter extends EntityInsertionAdapter {
    public NotificationGroupInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR IGNORE INTO `NotificationGroupEntity` (`id`,`name`,`isChecked`,`org_id`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object o) {
        IncentiveRecord entity = (IncentiveRecord) o;
        // Positions 1 to 4 match id, name, isChecked, org_id in createQuery.
        statement.bindLong(1, entity.id);
        String str = entity.name;
        // A null name is stored as NULL, since bindString does not accept null.
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        // Stored as 1 or 0, which matches the isChecked = ? filter in the DAO.
        statement.bindLong(3, entity.isChecked ? 1L : 0L);
        statement.bindLong(4, entity.orgId);
    }
}
