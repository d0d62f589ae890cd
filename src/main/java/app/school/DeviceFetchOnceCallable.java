package app.school;

import android.database.Cursor;

import app.entity.Device;

import j1.f0_2;

import java.util.concurrent.Callable;

import m1.b_2;
import m1.c_2;

/**
 * Backs the observable device flow; unlike the one-shot reader, it keeps its statement open across
 * runs.
 */
public final class DeviceFetchOnceCallable implements Callable {
    public final DeviceDao dao;
    public final f0_2 statement;

    public DeviceFetchOnceCallable(DeviceDao dao, f0_2 statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        // Each flow emission opens a fresh cursor over the same bound statement.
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
            // Emits null while row 1 is absent, so observers see a missing device rather than an
            // error.
            if (cursor.moveToFirst()) {
                entity = new Device(cursor.getLong(idIndex), cursor.getLong(deviceIdIndex), cursor.getInt(receiveNotificationsIndex) != 0, cursor.isNull(phoneUuidIndex) ? null : cursor.getString(phoneUuidIndex), cursor.isNull(skuIndex) ? null : cursor.getString(skuIndex), cursor.isNull(fcmTokenIndex) ? null : cursor.getString(fcmTokenIndex), cursor.getInt(syncServerIndex) != 0);
            }
            return entity;
        } finally {
            // Only the cursor is closed here; the statement must survive for later emissions.
            cursor.close();
        }
    }

    // The query is reused on every flow emission, so it is released only when this callable is collected.
    @Override
    public void finalize() {
        this.statement.w();
    }
}
