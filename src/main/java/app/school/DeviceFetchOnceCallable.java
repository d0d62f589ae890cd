/*
 * Maps the first row of the device query to a Device, or to null when there is none, for the flow
 * built by DeviceDao.observeDevice. Room calls it again after each change to the device table, so
 * each run closes only its own cursor and keeps the same bound query for the next run.
 */
package app.school;

import android.database.Cursor;

import app.entity.Device;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class DeviceFetchOnceCallable implements Callable {
    public final DeviceDao dao;
    public final RoomSQLiteQuery statement;

    public DeviceFetchOnceCallable(DeviceDao dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
            int receiveNotificationsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "receive_notifications");
            int phoneUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_uuid");
            int skuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
            int fcmTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fcm_token");
            int syncServerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sync_server");
            Device entity = null;
            // A missing row yields null on that emission rather than an error, so collectors see a
            // deleted row as null.
            if (cursor.moveToFirst()) {
                // Constructor order: id, device_id, receive_notifications, phone_uuid, sku,
                // fcm_token, sync_server; both flags are true for any nonzero value.
                entity = new Device(cursor.getLong(idIndex), cursor.getLong(deviceIdIndex), cursor.getInt(receiveNotificationsIndex) != 0, cursor.isNull(phoneUuidIndex) ? null : cursor.getString(phoneUuidIndex), cursor.isNull(skuIndex) ? null : cursor.getString(skuIndex), cursor.isNull(fcmTokenIndex) ? null : cursor.getString(fcmTokenIndex), cursor.getInt(syncServerIndex) != 0);
            }
            return entity;
        } finally {
            // Only the cursor is closed here; releasing the query would leave the next re-run
            // without its statement.
            cursor.close();
        }
    }

    // The query is reused on every flow emission, so it is released only when this callable is collected.
    @Override
    public void finalize() {
        this.statement.release();
    }
}
