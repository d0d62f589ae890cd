/*
 * Binds a Device to a seven-column insert into the device table; EntityInsertionAdapter supplies
 * the compiled statement and runs it. Because the SQL uses OR IGNORE, a row that breaks a
 * constraint, such as a duplicate key, is skipped and the stored row stays unchanged.
 */
package app.school;

import app.entity.Device;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeviceInsertAdapter extends EntityInsertionAdapter {
    public DeviceInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "INSERT OR IGNORE INTO `device` (`id`,`device_id`,`receive_notifications`,`phone_uuid`,`sku`,`fcm_token`,`sync_server`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object o) {
        Device entity = (Device) o;
        // Positions 1 to 7 follow the column list in createQuery; changing one side alone would
        // store values in the wrong columns.
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.deviceId);
        // Booleans are stored as 1 or 0.
        statement.bindLong(3, entity.receiveNotifications ? 1L : 0L);
        String str = entity.phoneUuid;
        // Null strings are bound with bindNull, because bindString does not accept null.
        if (str == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str);
        }
        String str2 = entity.sku;
        if (str2 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str2);
        }
        String str3 = entity.fcmToken;
        if (str3 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str3);
        }
        statement.bindLong(7, entity.syncServer ? 1L : 0L);
    }
}
