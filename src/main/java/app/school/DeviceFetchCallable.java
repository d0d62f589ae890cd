package app.school;

import android.database.Cursor;

import app.entity.Device;

import j1.f0_2;

import java.util.concurrent.Callable;

import m1.b_2;
import m1.c_2;

/**
 * Reads the single device row for a one-shot suspend call; yields null when the row is absent.
 */
public final class DeviceFetchCallable implements Callable {
    public final DeviceDao dao;
    public final f0_2 statement;

    public DeviceFetchCallable(DeviceDao dao, f0_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        // The false flag leaves the cursor uncopied, so it must be closed in the finally below.
        Cursor cursor = c_2.b(this.dao.database, this.statement, false);
        try {
            int idIndex = b_2.b(cursor, "id");
            int deviceIdIndex = b_2.b(cursor, "device_id");
            int receiveNotificationsIndex = b_2.b(cursor, "receive_notifications");
            int phoneUuidIndex = b_2.b(cursor, "phone_uuid");
            int skuIndex = b_2.b(cursor, "sku");
            int fcmTokenIndex = b_2.b(cursor, "fcm_token");
            int syncServerIndex = b_2.b(cursor, "sync_server");
            Device entity = null;
            // Only the first row is read; any further rows the statement returns are ignored.
            if (cursor.moveToFirst()) {
                // Integer columns map to booleans as non-zero is true; nullable text columns stay
                // null rather than empty.
                entity = new Device(cursor.getLong(idIndex), cursor.getLong(deviceIdIndex), cursor.getInt(receiveNotificationsIndex) != 0, cursor.isNull(phoneUuidIndex) ? null : cursor.getString(phoneUuidIndex), cursor.isNull(skuIndex) ? null : cursor.getString(skuIndex), cursor.isNull(fcmTokenIndex) ? null : cursor.getString(fcmTokenIndex), cursor.getInt(syncServerIndex) != 0);
            }
            return entity;
        } finally {
            cursor.close();
            // The statement runs once, so it is released together with the cursor.
            this.statement.w();
        }
    }
}
