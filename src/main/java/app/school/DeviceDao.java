package app.school;

import android.os.CancellationSignal;

import app.entity.Device;

import dq.f0_2;
import dq.r0_2;

import j1.a0_2;

import java.util.concurrent.atomic.AtomicBoolean;

import p1.f_2;

/**
 * Every query here targets the row with id 1, so the table holds a single device record.
 */
public final class DeviceDao implements DeviceAccess {
    public final a0_2 database;
    public final DeviceInsertAdapter insertAdapter;
    public final DeviceFcmUpdateQuery fcmUpdateQuery;
    public final DeviceSettingsUpdateQuery settingsUpdateQuery;
    public final DevicePhoneSkuUpdateQuery phoneSkuUpdateQuery;

    public DeviceDao(a0_2 database) {
        this.database = database;
        insertAdapter = new DeviceInsertAdapter(database);
        fcmUpdateQuery = new DeviceFcmUpdateQuery(database);
        settingsUpdateQuery = new DeviceSettingsUpdateQuery(database);
        // This flag is created and dropped without being stored.
        new AtomicBoolean(false);
        phoneSkuUpdateQuery = new DevicePhoneSkuUpdateQuery(database);
    }

    @Override
    public final void updateFcmToken(String fcmToken) {
        // Checked before acquiring the statement, so a misuse fails without leaking it.
        database.b();
        f_2 statement = fcmUpdateQuery.a();
        statement.o(1, fcmToken);
        // The token is written to row 1 only; the query also sets sync_server to 1.
        statement.G(2, 1L);
        database.c();
        try {
            statement.s();
            // Marking success before the finally ends the transaction is what keeps the update;
            // without it the change is rolled back.
            database.n();
        } finally {
            database.j();
            // Hands the statement back for reuse whether or not the update threw.
            fcmUpdateQuery.c(statement);
        }
    }

    @Override
    public final f0_2 observeDevice() {
        // The flow re-runs this query whenever the device table changes, reusing the same bound
        // statement.
        j1.f0_2 statement = j1.f0_2.i(1, "SELECT * FROM device WHERE id = ?");
        statement.G(1, 1L);
        return r0_2.m(database, false, new String[]{"device"}, new DeviceFetchOnceCallable(this, statement));
    }

    @Override
    public final Object insertDevice(Device device, DeviceSetupContinuation continuation) {
        return r0_2.r(database, new InsertDeviceCallable(this, device), continuation);
    }

    @Override
    public final Object updatePhoneUuidAndSku(String phoneUuid, String sku, DeviceSetupContinuation continuation) {
        return r0_2.r(database, new UpdatePhoneSkuCallable(this, phoneUuid, sku), continuation);
    }

    @Override
    public final Object updateSettings(Long deviceId, Boolean receiveNotifications, long id, DeviceSettingsContinuation continuation) {
        return r0_2.r(database, new UpdateDeviceSettingsCallable(this, deviceId, receiveNotifications, id), continuation);
    }

    @Override
    public final Object getDevice(gn.c_2 continuation) {
        // The id is inlined, so the statement takes zero arguments.
        j1.f0_2 statement = j1.f0_2.i(0, "SELECT * FROM device WHERE id = 1");
        CancellationSignal signal = new CancellationSignal();
        // The signal lets a cancelled caller abort the read.
        return r0_2.s(database, false, signal, new DeviceFetchCallable(this, statement), continuation);
    }
}
