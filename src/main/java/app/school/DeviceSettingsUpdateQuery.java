package app.school;

import j1.a0_2;
import j1.j0_2;

public final class DeviceSettingsUpdateQuery extends j0_2 {
    public DeviceSettingsUpdateQuery(a0_2 database) {
        super(database);
    }

    @Override // j1.j0_2
    public String b() {
        // Changing settings resets sync_server to 0.
        return "UPDATE device SET device_id = ?, receive_notifications = ?, sync_server = 0 WHERE id = ?";
    }
}
