/*
 * Reads one device row from a prepared query and builds a Device from it, or returns null when the
 * query matches nothing. DeviceDao.getDevice runs it once through CoroutinesRoom, so the pooled
 * query is released as soon as the read ends.
 */
package app.school;

import android.database.Cursor;

import app.entity.Device;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class DeviceFetchCallable implements Callable {
    public final DeviceDao dao;
    public final RoomSQLiteQuery statement;

    public DeviceFetchCallable(DeviceDao dao, RoomSQLiteQuery statement) {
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
            // Only the first row is used; any further rows are ignored.
            if (cursor.moveToFirst()) {
                // Integer flags map nonzero to true, so receive_notifications 0 gives false;
                // nullable text columns become null instead of being read as strings.
                entity = new Device(cursor.getLong(idIndex), cursor.getLong(deviceIdIndex), cursor.getInt(receiveNotificationsIndex) != 0, cursor.isNull(phoneUuidIndex) ? null : cursor.getString(phoneUuidIndex), cursor.isNull(skuIndex) ? null : cursor.getString(skuIndex), cursor.isNull(fcmTokenIndex) ? null : cursor.getString(fcmTokenIndex), cursor.getInt(syncServerIndex) != 0);
            }
            return entity;
        } finally {
            // Runs both on success and when a column lookup throws; after release the query
            // belongs to Room's pool and must not be touched.
            cursor.close();
            this.statement.release();
        }
    }
}
