package app.school;

import j1.a0_2;
import j1.j0_2;

public final class DeviceFcmUpdateQuery extends j0_2 {
    public DeviceFcmUpdateQuery(a0_2 database) {
        super(database);
    }

    @Override // j1.j0_2
    public String b() {
        // Setting a token also sets sync_server to 1.
        return "UPDATE device SET fcm_token = ?, sync_server = 1 WHERE id  = ?";
    }
}
