/*
 * Supplies the reusable update that stores a new FCM token and sets sync_server to 1; argument 1
 * is the token, argument 2 the row id.
 */
package app.school;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeviceFcmUpdateQuery extends SharedSQLiteStatement {
    public DeviceFcmUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE device SET fcm_token = ?, sync_server = 1 WHERE id  = ?";
    }
}
