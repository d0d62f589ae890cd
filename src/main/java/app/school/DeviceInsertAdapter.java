package app.school;

import app.entity.Device;

import j1.a0_2;
import j1.l_2;

import p1.f_2;

/**
 * Inserts are ignored when a row with the same id already exists, so this never overwrites an
 * existing device.
 */
public final class DeviceInsertAdapter extends l_2 {
    public DeviceInsertAdapter(a0_2 database) {
        super(database);
    }

    @Override // j1.l_2
    public String b() {
        return "INSERT OR IGNORE INTO `device` (`id`,`device_id`,`receive_notifications`,`phone_uuid`,`sku`,`fcm_token`,`sync_server`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override // j1.l_2
    public void d(f_2 statement, Object o) {
        Device entity = (Device) o;
        statement.G(1, entity.id);
        statement.G(2, entity.deviceId);
        // Booleans are stored as 1 or 0 to match how the readers decode them.
        statement.G(3, entity.receiveNotifications ? 1L : 0L);
        String str = entity.phoneUuid;
        if (str == null) {
            // Null fields are bound as SQL NULL, keeping them distinct from empty strings.
            statement.f0(4);
        } else {
            statement.o(4, str);
        }
        String str2 = entity.sku;
        if (str2 == null) {
            statement.f0(5);
        } else {
            statement.o(5, str2);
        }
        String str3 = entity.fcmToken;
        if (str3 == null) {
            statement.f0(6);
        } else {
            statement.o(6, str3);
        }
        statement.G(7, entity.syncServer ? 1L : 0L);
    }
}
