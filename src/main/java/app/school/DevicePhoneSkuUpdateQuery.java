/*
 * Supplies the reusable update that sets phone_uuid and sku on one device row; the arguments are
 * uuid, sku, then row id.
 */
package app.school;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DevicePhoneSkuUpdateQuery extends SharedSQLiteStatement {
    public DevicePhoneSkuUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE device SET phone_uuid = ?, sku = ? WHERE id = ?";
    }
}
