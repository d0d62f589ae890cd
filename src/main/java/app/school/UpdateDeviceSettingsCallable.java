/*
 * Writes a device's device_id and receive_notifications through the DAO's shared settings
 * statement inside a transaction, for DeviceDao.updateSettings. A null in either value is stored
 * as NULL, and the same update sets sync_server to 0.
 */
package app.school;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UpdateDeviceSettingsCallable implements Callable {
    public final DeviceDao dao;
    public final Long deviceId;
    public final Boolean receiveNotifications;
    public final long id;

    public UpdateDeviceSettingsCallable(DeviceDao dao, Long l, Boolean bool, long j) {
        this.dao = dao;
        this.deviceId = l;
        this.receiveNotifications = bool;
        this.id = j;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        SupportSQLiteStatement acquire = this.dao.settingsUpdateQuery.acquire();
        Long l = this.deviceId;
        // Stays null when receiveNotifications is null, which leads to bindNull for argument 2
        // below.
        Integer num = null;
        if (l == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindLong(1, l.longValue());
        }
        Boolean bool = this.receiveNotifications;
        if (bool != null) {
            // TRUE gives 1 and FALSE gives 0, matching how the flag is read back as
            // nonzero-is-true.
            num = Integer.valueOf(bool.booleanValue() ? 1 : 0);
        }
        if (num == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, num.intValue());
        }
        // The target row is the id passed in, not fixed to 1 as in the other device updates.
        acquire.bindLong(3, this.id);
        this.dao.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Rolls back if the update threw; the shared statement is released afterwards either
            // way.
            this.dao.database.endTransaction();
            this.dao.settingsUpdateQuery.release(acquire);
        }
    }
}
