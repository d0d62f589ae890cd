/*
 * Supplies the reusable update of device_id and receive_notifications on one device row, which
 * also sets sync_server to 0; the arguments are those two values, then row id.
 */
package app.school;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeviceSettingsUpdateQuery extends SharedSQLiteStatement {
    public DeviceSettingsUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE device SET device_id = ?, receive_notifications = ?, sync_server = 0 WHERE id = ?";
    }
}
