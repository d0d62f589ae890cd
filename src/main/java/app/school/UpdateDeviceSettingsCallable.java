package app.school;

import java.util.concurrent.Callable;

import p1.f_2;

/**
 * Updates settings for the given id and resets sync_server to 0 through its query.
 */
public final class UpdateDeviceSettingsCallable implements Callable {
    public final DeviceDao dao;
    public final Long deviceId;
    public final Boolean receiveNotifications;
    public final long id;

    public UpdateDeviceSettingsCallable(DeviceDao dao, Long l, Boolean bool, long j) {
        this.dao = dao;
        this.deviceId = l;
        this.receiveNotifications = bool;
        this.id = j;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        f_2 acquire = this.dao.settingsUpdateQuery.a();
        Long l = this.deviceId;
        Integer num = null;
        // A null device id writes NULL instead of keeping the stored value.
        if (l == null) {
            acquire.f0(1);
        } else {
            acquire.G(1, l.longValue());
        }
        Boolean bool = this.receiveNotifications;
        if (bool != null) {
            // The boolean becomes 1 or 0; a null Boolean leaves num null so the column becomes
            // NULL.
            num = Integer.valueOf(bool.booleanValue() ? 1 : 0);
        }
        if (num == null) {
            acquire.f0(2);
        } else {
            acquire.G(2, num.intValue());
        }
        acquire.G(3, this.id);
        this.dao.database.c();
        try {
            acquire.s();
            // Marking success is required; otherwise the update is rolled back in the finally.
            this.dao.database.n();
            return an.m_2.a;
        } finally {
            this.dao.database.j();
            this.dao.settingsUpdateQuery.c(acquire);
        }
    }
}
