/*
 * Stores and reads device data through Room for a single row, the one with id 1: every read and
 * every update here targets that id, except updateSettings, which takes its id from the caller.
 * updateFcmToken blocks on the calling thread, while the suspend methods hand a callable to
 * CoroutinesRoom, and observeDevice returns a flow that re-queries whenever the device table
 * changes. The shared statements and the insert adapter are built once in the constructor and
 * reused by the callables through the public fields.
 */
package app.school;

import android.os.CancellationSignal;

import app.entity.Device;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import androidx.room.CoroutinesRoom;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeviceDao implements ChatDao {
    public final RoomDatabase database;
    public final DeviceInsertAdapter insertAdapter;
    public final DeviceFcmUpdateQuery fcmUpdateQuery;
    public final DeviceSettingsUpdateQuery settingsUpdateQuery;
    public final DevicePhoneSkuUpdateQuery phoneSkuUpdateQuery;

    public DeviceDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new DeviceInsertAdapter(database);
        fcmUpdateQuery = new DeviceFcmUpdateQuery(database);
        settingsUpdateQuery = new DeviceSettingsUpdateQuery(database);
        new AtomicBoolean(false);
        phoneSkuUpdateQuery = new DevicePhoneSkuUpdateQuery(database);
    }

    @Override
    public final void updateFcmToken(String fcmToken) {
        // Room rejects this call on the main thread unless main-thread queries are allowed,
        // because the update runs synchronously.
        database.assertNotMainThread();
        SupportSQLiteStatement statement = fcmUpdateQuery.acquire();
        statement.bindString(1, fcmToken);
        // Argument 2 is the row id; the same statement also sets sync_server to 1.
        statement.bindLong(2, 1L);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // Rolls back if executeUpdateDelete threw before the success mark, then returns the
            // shared statement for reuse.
            database.endTransaction();
            fcmUpdateQuery.release(statement);
        }
    }

    @Override
    public final Flow observeDevice() {
        // Not released here: the flow's callable keeps this bound query for every re-run.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM device WHERE id = ?", 1);
        statement.bindLong(1, 1L);
        // Any write to the device table re-runs the callable, which emits the row, or null when no
        // row with id 1 exists.
        return CoroutinesRoom.createFlow(database, false, new String[]{"device"}, new DeviceFetchOnceCallable(this, statement));
    }

    @Override
    public final Object insertDevice(Device device, Continuation<? super Unit> continuation) {
        // The true flag has CoroutinesRoom run the callable as a transaction; the callable also
        // opens its own, which nests inside it.
        return CoroutinesRoom.execute(database, true, new InsertDeviceCallable(this, device), continuation);
    }

    @Override
    public final Object updatePhoneUuidAndSku(String phoneUuid, String sku, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new UpdatePhoneSkuCallable(this, phoneUuid, sku), continuation);
    }

    @Override
    public final Object updateSettings(Long deviceId, Boolean receiveNotifications, long id, Continuation<? super Unit> continuation) {
        // deviceId and receiveNotifications may be null and are then stored as NULL.
        return CoroutinesRoom.execute(database, true, new UpdateDeviceSettingsCallable(this, deviceId, receiveNotifications, id), continuation);
    }

    @Override
    public final Object getDevice(Continuation<? super Device> continuation) {
        // The id is written into the SQL itself, so the query has zero arguments.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM device WHERE id = 1", 0);
        CancellationSignal signal = new CancellationSignal();
        // A plain read, so the transaction flag is false; the coroutine resumes with the device,
        // or null when row 1 is absent.
        return CoroutinesRoom.execute(database, false, signal, new DeviceFetchCallable(this, statement), continuation);
    }
}
