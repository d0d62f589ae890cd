package app.school;

import j1.a0_2;
import j1.j0_2;

public final class DevicePhoneSkuUpdateQuery extends j0_2 {
    public DevicePhoneSkuUpdateQuery(a0_2 database) {
        super(database);
    }

    @Override // j1.j0_2
    public String b() {
        // Leaves the token, settings and sync_server untouched.
        return "UPDATE device SET phone_uuid = ?, sku = ? WHERE id = ?";
    }
}
